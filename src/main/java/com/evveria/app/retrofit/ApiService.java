/*
 * Declares the REST endpoints as Retrofit methods that return RxJava Observables, which the
 * presenters hand to addSubscription. Relative paths resolve against the base URL of the Retrofit
 * instance that creates this interface. getMainTask and getTaskToken take a full URL through @Url
 * instead. The three article-list methods share the articles path, differ only in query
 * parameters, and send paging as a Range header.
 */
package com.evveria.app.retrofit;

import com.evveria.app.api.model.Auth;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.RecordsTask;
import com.evveria.app.api.response.AccessToken;
import com.evveria.app.api.response.CirclesResponse;
import com.evveria.app.api.response.MainResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * <p/>
 * Service rest api
 */
public interface ApiService {

    /**
     * Registration sends the User object as the request body and returns an AccessToken.
     */
    @POST("oauth/register")
    Observable<AccessToken> login(@Body User user);

    /**
     * Fetches the current user's profile from users/me.
     */
    @GET("users/me")
    Observable<User> getUser();

    /*----------------------------------main--------------------------------------*/
    /**
     * 获取主页banner
     *
     * @return MainResponse
     */
    @GET("banners")
    Observable<MainResponse> getMainBanner();

    /**
     * The caller supplies both the full URL and the Authorization header value, so this request
     * skips the base path.
     */
    @GET
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<RecordsTask> getMainTask(@Url String url, @retrofit2.http.Header("Authorization") String authorization);

    /**
     * The body is a String that already holds JSON, and how it is written out depends on the
     * converter of the Retrofit instance.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST
    Observable<Auth> getTaskToken(@Url String url, @Body String opts);

    /**
     * 关注用户
     *
     * @return Response
     */
    @PUT("users/{userId}/followed")
    Observable<Response> forkUser(@Path("userId") String userId);

    /*----------------------------------circle---------------------------------------*/

    /**
     * 获取圈子栏目
     *
     * @return CirclesResponse
     */
    @GET("circles?isBanner=true")
    Observable<CirclesResponse> getCircle();

    /*---------------------------------circle group---------------------------------------*/

    /**
     * 根据获取圈子标签文章
     *
     * @return Circle
     */
    @GET("articles")
    Observable<Circle> getCircleGroup(@Query(value = "labelTitle", encoded = true) String labelTitle, @retrofit2.http.Header("Range") String range);

    /**
     * 根据用户获取圈子文章
     *
     * @return Circle
     */
    @GET("articles")
    Observable<Circle> getUserCircleGroup(@Query("userId") String userId, @retrofit2.http.Header("Range") String range);


    /**
     * 根据位置获取圈子标签文章
     *
     * @return Circle
     */
    @GET("articles")
    Observable<Circle> getLocationCircleGroup(@Query(value = "labelTitle", encoded = true) String labelTitle, @Query("loc") String location, @retrofit2.http.Header("Range") String range);

    /*---------------------------------circle discuss---------------------------------------*/

    @POST("articles/{articleId}/praises")
    Observable<Circle> postArticlePraise(@Path("articleId") String articleId);

    /**
     * Praise and collect each use a single path: POST adds and DELETE removes. All four declare
     * Circle as their result type.
     */
    @DELETE("articles/{articleId}/praises")
    Observable<Circle> deleteArticlePraise(@Path("articleId") String articleId);

    @POST("articles/{articleId}/collect")
    Observable<Circle> postArticleCollect(@Path("articleId") String articleId);

    @DELETE("articles/{articleId}/collect")
    Observable<Circle> deleteArticleCollect(@Path("articleId") String articleId);

    @HTTP(path = "articles/{articleId}", method = "DELETE", hasBody = true)
    Observable<Circle> deleteOwnerArticle(@Path("articleId") String articleId);
}
