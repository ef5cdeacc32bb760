// Stand-in for LeanCloud's AVException (com.avos.avoscloud): an error with a code.
package com.avos.avoscloud;

public class AVException extends Exception {

    public static final int INVALID_PHONE_NUMBER = 127;
    public static final int INVALID_SMS_CODE = 603;

    private final int mCode;

    public AVException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
