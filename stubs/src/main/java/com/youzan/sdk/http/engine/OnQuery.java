// Stand-in for the Youzan SDK's OnQuery (com.youzan.sdk.http.engine): the answer to a shop request.
package com.youzan.sdk.http.engine;

public interface OnQuery<MODEL> {
    void onSuccess(MODEL data);

    void onFailed(QueryError error);
}
