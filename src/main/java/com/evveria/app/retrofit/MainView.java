/*
 * Success callbacks for the banner, task and follow requests. The int constants are the type codes
 * passed to getDataFail to mark which request failed.
 */
package com.evveria.app.retrofit;

import com.evveria.app.api.model.RecordsTask;
import com.evveria.app.api.response.MainResponse;
import com.evveria.app.api.response.Response;

public interface MainView {

    int BANNER = 1;
    int TASK = 2;
    int FORK = 3;

    void getBannerSuccess(MainResponse responseData);

    void getTaskSuccess(RecordsTask result);

    void getDataFail(String msg, int type);

    void getForkUserSuccess(Response responseData);
}
