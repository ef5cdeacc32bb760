/*
 * Drives a CircleGroupView by fetching circle-group article lists and sending praise, collect and
 * delete actions for articles. The list loads go through addSubscription on mApiService, with the
 * paging Range header built by getRange(number). All three report to the same getHotArticleSuccess
 * or getFail pair. Praise and collect calls reach other screens only through EventBus
 * ActionEvents, and only when the caller's tag is "ReleasedActivity". deleteArticle uses an
 * AppRequester rather than mApiService.
 */
package com.evveria.app.presenter;

import android.content.Context;

import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.retrofit.ApiCallback;
import com.evveria.app.retrofit.CircleGroupView;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class CircleGroupPresenter extends BasePresenter<CircleGroupView> {

    /**
     * The given view is attached through BasePresenter here, and this class has no other way to
     * attach one.
     */
    public CircleGroupPresenter(CircleGroupView CircleGroupView) {
        attachView(CircleGroupView);
    }

    /**
     * Fetches articles filtered by userId, with number turned into the Range header by getRange.
     * The Circle result goes to getHotArticleSuccess, the same callback the label loads use, so
     * the view cannot tell which load answered.
     */
    public void loadUserCircleGroup(String userId, int number) {
        addSubscription(mApiService.getUserCircleGroup(userId, getRange(number)), new ApiCallback<Circle>() {
            @Override
            public void onSuccess(Circle responseData) {
                mMvpView.getHotArticleSuccess(responseData);
            }

            @Override
            public void onFailure(String msg) {
                mMvpView.getFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The service marks labelTitle as encoded = true, so Retrofit does not escape it, and a title
     * with reserved characters must be passed already encoded.
     */
    public void loadCircleGroup(String labelTitle, int number) {
        addSubscription(mApiService.getCircleGroup(labelTitle, getRange(number)), new ApiCallback<Circle>() {
            @Override
            public void onSuccess(Circle responseData) {
                mMvpView.getHotArticleSuccess(responseData);
            }

            @Override
            public void onFailure(String msg) {
                mMvpView.getFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Longitude comes first, for example log 116.4 and lat 39.9 give loc "116.4,39.9". Java's
     * double-to-string is used, so 116 arrives as "116.0".
     */
    public void loadLocationCircleGroup(String labelTitle, double log, double lat, int number) {
        String location = log + "," + lat;
        addSubscription(mApiService.getLocationCircleGroup(labelTitle, location, getRange(number)), new ApiCallback<Circle>() {
            @Override
            public void onSuccess(Circle responseData) {
                mMvpView.getHotArticleSuccess(responseData);
            }

            @Override
            public void onFailure(String msg) {
                mMvpView.getFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * On success "article_praise_success" is posted only when tag equals "ReleasedActivity", and
     * failures produce no callback. tag must not be null, because equals is called on it.
     */
    public void postArticlePraise(String articleId, final String tag) {
        addSubscription(mApiService.postArticlePraise(articleId), new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response responseData) {
                if (tag.equals("ReleasedActivity")) {
                    EventBus.getDefault().post(new ActionEvent("article_praise_success"));
                }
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
     * Removing a praise posts the same "article_praise_success" event as adding one, so a listener
     * cannot tell the two apart from the event alone.
     */
    public void deleteArticlePraise(String articleId, final String tag) {
        addSubscription(mApiService.deleteArticlePraise(articleId), new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response responseData) {
                if (tag.equals("ReleasedActivity")) {
                    EventBus.getDefault().post(new ActionEvent("article_praise_success"));
                }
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
     * Follows the praise pattern with the "article_collect_success" event and the same
     * "ReleasedActivity" tag check.
     */
    public void postArticleCollect(String articleId, final String tag) {
        addSubscription(mApiService.postArticleCollect(articleId), new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response responseData) {
                if (tag.equals("ReleasedActivity")) {
                    EventBus.getDefault().post(new ActionEvent("article_collect_success"));
                }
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
     * Removing a collect posts the same "article_collect_success" event as adding one.
     */
    public void deleteArticleCollect(String articleId, final String tag) {
        addSubscription(mApiService.deleteArticleCollect(articleId), new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response responseData) {
                if (tag.equals("ReleasedActivity")) {
                    EventBus.getDefault().post(new ActionEvent("article_collect_success"));
                }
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
     * The article id is formatted into ARTICLES_DELETE_URL with String.format and sent as a
     * DELETE. On success an "article_delete" event is posted and a toast is shown with the given
     * context.
     */
    public void deleteArticle(String articleId, final Context context) {
        new AppRequester<Response>(context, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                EventBus.getDefault().post(new ActionEvent("article_delete"));
                ToastUtils.show(context, "删除帖子成功");
            }

            @Override
            public void onError() {
                // Errors only run AppRequester's own handling, and the view gets no getFail call.
                super.onError();
            }
        }.delete(String.format(Constants.ARTICLES_DELETE_URL, articleId));
    }
}
