// Stand-in for the Tencent QQ Connect SDK: the error a QQ call reports; written from the app's calls.
package com.tencent.tauth;

public class UiError {
}
