/*
 * Callbacks CirclePresenter uses to deliver circle columns or an error message.
 */
package com.evveria.app.retrofit;

import com.evveria.app.api.response.CirclesResponse;

public interface CircleView {

    void getDataSuccess(CirclesResponse responseData);

    void getDataFail(String msg);
}
