/*
 * Sends one HTTP call per request object through Volley and routes the outcome back to overridable
 * hooks. Subclasses turn their arguments into a relative path and call get, post or delete, which
 * all funnel into send. send fixes the headers when it is called, builds the URL from
 * Constants.HOST and queues the request. On an answer the listener calls handleResponse, on a
 * failure handleError, and in both cases handleFinish afterwards. handleEror is a separate helper
 * that a handleError override can call to show a toast.
 */
package com.evveria.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evveria.app.YZApplication;
import com.evveria.app.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the older API's requests (CardsRequest, TopicsRequest, UserRequest, LabelsRequest,
 * SearchRequest, DiscoveryRequest). Callers subclass them and override handleResponse,
 * handleError and handleFinish; handleFinish runs after either of the other two.
 *
 * Every request goes to Constants.HOST + path through the application's Volley queue and
 * carries "Authorization: Bearer <token>" while signed in (no Authorization header otherwise).
 * Paged requests carry "Range: page:N,max:M". Bodies are JSON ("Content-Type:
 * application/json; charset=utf-8"). Errors are answered as {"message":"..."}.
 *
 * <pre>
 * method                                  verb    path                             body / answer
 * CardsRequest.cards(false, p, m)         GET     cards                  + Range   CardsResponse {cards}
 * CardsRequest.cards(true, p, m)          GET     cards?isPraised=true   + Range   CardsResponse {cards} (the signed-in user's praised cards)
 * CardsRequest.cardsByLabelTitle(p,m,t)   GET     cards?labelTitle=t     + Range   CardsResponse {cards}
 * CardsRequest.cardsByOwner(p, m, o)      GET     cards?owner=o          + Range   CardsResponse {cards}
 * CardsRequest.cardDetail(id)             GET     cards/{id}                       Card
 * CardsRequest.cardComments(id, p, m)     GET     cards/{id}/comments    + Range   CommentsResponse {comments, pageIndex, totalCount}
 * CardsRequest.cardComment(id, json)      POST    cards/{id}/comments              {"content":"..."}; answer not read
 * CardsRequest.cardAction(id, action)     POST    cards/{id}/{action}              no body; action praises (toggles), share, play;
 *                                                                                  ActionResponse {message}; sent only while signed in
 * TopicsRequest.topics(p, m)              GET     topics                 + Range   TopicsResponse {topics}
 * TopicsRequest.topicsByLabelTitle(p,m,t) GET     topics?labelTitle=t    + Range   TopicsResponse {topics}
 * TopicsRequest.topicsByOwner(p, m, o)    GET     topics?owner=o         + Range   TopicsResponse {topics}
 * TopicsRequest.topicsComments(id, p, m)  GET     topics/{id}/comments   + Range   CommentsResponse {comments}
 * TopicsRequest.topicsComment(id, json)   POST    topics/{id}/comments             {"content":"..."}; answer not read
 * UserRequest.userMe(id)                  GET     users/{id}  (id "me": the signed-in user)  User
 * UserRequest.userFollowed(id, followed)  POST    users/{id}/followed  (followed false)      no body; answer not read
 *                                         DELETE  users/{id}/followed  (followed true)
 * UserRequest.userNotices(id, p, m)       GET     users/{id}/notices     + Range   NoticesResponse {notices}
 * UserRequest.users(p, m, t)              GET     users, or users?labelTitle=t when t is not empty, + Range   UsersResponse {users}
 * UserRequest.usersForm(id, ...)          POST    users/{id}/form                  multipart/form-data (android-async-http): nickname,
 *                                                                                  gender, birth, babyGender, location (absent when
 *                                                                                  null), avatar (file, when given); answer not read
 * LabelsRequest.searchKeyword()           GET     search/keywords                  LabelsResponse {labels}
 * SearchRequest.keyword(k, p, m)          GET     search?keyword=k       + Range   SearchResultsResponse {data}
 * DiscoveryRequest.discovery()            GET     discovery                        DiscoveryResponse {topicLabel, topics, userLabel,
 *                                                                                  users, cardLabel, cards}
 * </pre>
 * Query values are URL-encoded (UTF-8).
 */
public class ModelRequest {
    private static final String TAG = ModelRequest.class.getSimpleName();

    /**
     * By default this only logs the raw answer text; subclasses override it to parse the body.
     */
    public void handleResponse(String response) {
        Log.i(TAG, "response " + response);
    }

    /**
     * Empty by default, so a subclass that does not override it drops failures without a word;
     * handleFinish still follows.
     */
    public void handleError(VolleyError error) {
    }

    /**
     * Runs last on both paths, after handleResponse or handleError, so it suits work that must
     * happen either way, such as hiding a progress indicator.
     */
    public void handleFinish() {
    }

    /**
     * Tells the user what went wrong: the server's {"message"} when the answer has one, otherwise a
     * general text.
     */
    public void handleEror(Context context, VolleyError error) {
        // Logs before the null check, so the failure is recorded even when no Context is left to
        // show a toast.
        Log.e(TAG, "handleEror", error);
        if (context == null) {
            return;
        }
        String message = null;
        // Each link is checked because a failure with no answer at all, such as no connection or a
        // timeout, has networkResponse null.
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // A body that is not JSON, such as an HTML error page, throws here; the catch
                // leaves message null, so the general text is used.
                message = JSON.parseObject(new String(error.networkResponse.data, "utf-8")).getString("message");
            } catch (Exception e) {
                Log.e(TAG, "message", e);
            }
        }
        // An empty or missing "message" picks a fallback: without networkResponse no answer came
        // and the connection-failure text is shown, otherwise the server answered and the
        // request-failure text is shown.
        if (TextUtils.isEmpty(message)) {
            message = error == null || error.networkResponse == null ? "网络连接失败，请稍后重试" : "请求失败，请稍后重试";
        }
        ToastUtils.showSuperToast(context, message, 0);
    }

    /**
     * Sends a request to HOST + path. A page above 0 adds the Range header; a null body sends
     * none.
     */
    protected void send(int method, String path, int page, int max, final String body) {
        // The headers are built once, when send is called, and the request returns this same map;
        // signing in or out after queuing does not change them.
        final Map<String, String> headers = new HashMap<String, String>();
        // The token is read through YZApplication.getInstance(), which first re-reads the stored
        // session, so a token saved since the last call is used.
        if (YZApplication.getInstance().mAccessToken.hasLogin()) {
            headers.put("Authorization", "Bearer " + YZApplication.getInstance().mAccessToken.accessToken);
        }
        // Example: page 2 and max 20 give "Range: page:2,max:20"; page 0 or below sends no Range,
        // which is how unpaged calls such as cardDetail go out.
        if (page > 0) {
            headers.put("Range", String.format("page:%1$d,max:%2$d", page, max));
        }
        String url = Constants.HOST + path;
        // The verb is logged as Volley's int code (GET 0, POST 1, DELETE 3), followed by the full
        // URL and the body.
        Log.i(TAG, method + " " + url + " " + body);

        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // handleFinish always follows the result hook, so code in it sees whatever
                // handleResponse or handleError has set.
                handleResponse(response);
                handleFinish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(error);
                handleFinish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // A null body (every GET and DELETE, and the body-less POSTs) sends no request
                // content.
                if (body == null) {
                    return null;
                }
                try {
                    return body.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        };
        // The request goes onto the queue of com.evveria.app.app.YZApplication, the running
        // application, not the older YZApplication whose session supplied the token.
        com.evveria.app.app.YZApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * page and max pass straight to send; a GET never carries a body.
     */
    protected void get(String path, int page, int max) {
        send(Request.Method.GET, path, page, max, null);
    }

    /**
     * Posts are never paged: page 0 keeps the Range header out, and a null body posts with no
     * content, as cardAction and userFollowed do.
     */
    protected void post(String path, String body) {
        send(Request.Method.POST, path, 0, 0, body);
    }

    /**
     * Body-less and unpaged; userFollowed uses it to unfollow.
     */
    protected void delete(String path) {
        send(Request.Method.DELETE, path, 0, 0, null);
    }

    /**
     * Value for a query string, URL-encoded as UTF-8.
     */
    protected static String encode(String value) {
        // Uri.encode escapes everything but letters, digits and a few marks, so "a b&c" becomes
        // "a%20b%26c" and cannot split the query.
        return Uri.encode(value);
    }
}
