/*
 * Base of every answer: it holds the server's message, and because it is Serializable, every
 * subclass can be passed as an Intent extra.
 */
package com.evveria.app.api.response;

import java.io.Serializable;

/**
 * Base of every answer; message is the error text of a failed request. Serializable because a
 * Folder with its strategies travels as an Intent extra (Strategy's member types are too).
 */
public class Response implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
