// Stand-in for the Tencent QQ Connect SDK: the callbacks of a QQ call; written from the app's calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
