/*
 * Adapts RxJava's three callbacks to the app's own. onNext passes each item to onSuccess, and the
 * end of the stream, whether by error or completion, calls onFinish.
 */
package com.evveria.app.retrofit;

import rx.Subscriber;

/**
 * Subscriber for one ApiService call: the result goes to onSuccess, a failure's message to
 * onFailure, and onFinish follows either.
 */
public abstract class ApiCallback<T> extends Subscriber<T> {

    public abstract void onSuccess(T model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(T model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        // getMessage() can return null, so onFailure must accept null.
        onFailure(e.getMessage());
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
