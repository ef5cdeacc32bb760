/*
 * Supplies the home screen's MainView with banners, task records and follow results. Banner and
 * follow requests go through addSubscription on mApiService, while tasks use a CustomRequester GET
 * to Constants.TASKS. Each request reports success to its own view method and failure to the
 * shared getDataFail. loadTaskToken posts a JSON body with a secret and the current user's id to
 * OAUTH_API_URL.
 */
package com.evveria.app.presenter;

import android.content.Context;

import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Auth;
import com.evveria.app.api.model.RecordsTask;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.MainResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.retrofit.ApiCallback;
import com.evveria.app.retrofit.MainView;

import org.json.JSONObject;

/**
 * Failures go through one getDataFail callback, with MainView.BANNER, MainView.TASK or MainView.FORK telling the
 * caller which request failed.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView mainView) {
        attachView(mainView);
    }

    /**
     * Calls attachView again with another view, reusing this presenter rather than building a new
     * one.
     */
    public void restAttachView(MainView mainView) {
        attachView(mainView);
    }

    /**
     * Banner failures carry MainView.BANNER (1), so the view can tell them apart from task (2) and
     * follow (3) failures.
     */
    public void loadMainBanner() {
        addSubscription(mApiService.getMainBanner(), new ApiCallback<MainResponse>() {
            @Override
            public void onSuccess(MainResponse responseData) {
                mMvpView.getBannerSuccess(responseData);
            }

            @Override
            public void onFailure(String msg) {
                mMvpView.getDataFail(msg, MainView.BANNER);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Tasks load through CustomRequester, not addSubscription; on error the view gets getDataFail
     * with TASK.
     */
    public void loadMainTask(Context context) {
        // Both overrides call super first, so CustomRequester's own handling runs before the view
        // is notified.
        CustomRequester<RecordsTask> requester = new CustomRequester<RecordsTask>(context, RecordsTask.class) {
            @Override
            public void onSuccess(RecordsTask result) {
                super.onSuccess(result);
                mMvpView.getTaskSuccess(result);
            }

            @Override
            public void onError() {
                super.onError();
                // onError receives no error details, so the view gets this fixed message together
                // with MainView.TASK.
                mMvpView.getDataFail("Failed to load tasks", MainView.TASK);
            }
        };

        requester.get(Constants.TASKS);
    }

    public void loadTaskToken() {
        // The body is built by hand as a JSONObject and sent as a raw string. If a put throws, the
        // stack trace is printed and whatever was already put is still sent.
        JSONObject obj = new JSONObject();
        // getCurrentUser must return a user here, or user.getUserId() throws.
        User user = YZApplication.getInstance().getCurrentUser();

        try {
            obj.put("secret", "YOUR_TASK_SECRET");
            obj.put("userId", user.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        addSubscription(mApiService.getTaskToken(Constants.OAUTH_API_URL, obj.toString()), new ApiCallback<Auth>() {
            @Override
            public void onSuccess(Auth responseData) {
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Follows forkUserId through a PUT to users/{userId}/followed. Success goes to
     * getForkUserSuccess, and failure is tagged MainView.FORK.
     */
    public void loadForkUser(String forkUserId) {
        addSubscription(mApiService.forkUser(forkUserId), new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response responseData) {
                mMvpView.getForkUserSuccess(responseData);
            }

            @Override
            public void onFailure(String msg) {
                mMvpView.getDataFail(msg, MainView.FORK);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
