/*
 * Callbacks through which CircleGroupPresenter delivers article lists or error messages.
 */
package com.evveria.app.retrofit;

import com.evveria.app.api.model.Circle;

public interface CircleGroupView {

    void getHotArticleSuccess(Circle responseData);

    void getFail(String msg);
}
