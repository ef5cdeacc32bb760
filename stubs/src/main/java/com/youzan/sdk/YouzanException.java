// Stand-in for the Youzan SDK's YouzanException (com.youzan.sdk): an error with a code.
package com.youzan.sdk;

public class YouzanException extends Exception {

    private final int mCode;

    public YouzanException(String message) {
        this(0, message);
    }

    public YouzanException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
