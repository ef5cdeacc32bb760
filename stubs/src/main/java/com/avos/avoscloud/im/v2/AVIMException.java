// Stand-in for LeanCloud's AVIMException (com.avos.avoscloud.im.v2): an IM error.
package com.avos.avoscloud.im.v2;

public class AVIMException extends Exception {

    public AVIMException(String message) {
        super(message);
    }
}
