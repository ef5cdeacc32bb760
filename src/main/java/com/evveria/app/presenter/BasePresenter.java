/*
 * Presenters attach their view, start ApiService calls through addSubscription, and detach when
 * the view goes away. mApiService is taken from the RetrofitSingleton when the presenter is
 * created. All calls share one CompositeSubscription, created on first use.
 */
package com.evveria.app.presenter;

import com.evveria.app.retrofit.ApiService;
import com.evveria.app.retrofit.RetrofitSingleton;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the ApiService calls of one presenter; the calls run on the io scheduler and
 * answer on the main thread until detachView.
 */
public class BasePresenter<V> {

    public V mMvpView;
    protected ApiService mApiService = RetrofitSingleton.getInstance().getApiService();
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V mvpView) {
        mMvpView = mvpView;
    }

    /** Cancels the calls still running. */
    public void detachView() {
        // An unsubscribed CompositeSubscription cancels anything added to it afterwards, so it is
        // dropped here and addSubscription makes a fresh one.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /** Raw types: some callers read a call's answer as another response type. */
    @SuppressWarnings("unchecked")
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // subscribeOn runs the call on the io pool; observeOn delivers each item and the end to
        // the subscriber on the main thread.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /** The Range header of page n (1-based). */
    public String getRange(int n) {
        // Example: page 2 gives "page:2,max:10", which is ten items per page.
        return "page:" + n + ",max:10";
    }
}
