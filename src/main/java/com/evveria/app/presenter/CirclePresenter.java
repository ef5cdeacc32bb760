/*
 * Loads the circle columns for a CircleView. loadMainBanner requests the circles flagged
 * isBanner=true through addSubscription and passes the CirclesResponse to getDataSuccess or the
 * error message to getDataFail.
 */
package com.evveria.app.presenter;

import com.evveria.app.api.response.CirclesResponse;
import com.evveria.app.retrofit.ApiCallback;
import com.evveria.app.retrofit.CircleView;

public class CirclePresenter extends BasePresenter<CircleView> {

    public CirclePresenter(CircleView circleView) {
        attachView(circleView);
    }

    public void loadMainBanner() {
        addSubscription(mApiService.getCircle(), new ApiCallback<CirclesResponse>() {
            @Override
            public void onSuccess(CirclesResponse responseData) {
                mMvpView.getDataSuccess(responseData);
            }

            @Override
            public void onFailure(String msg) {
                mMvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
