/*
 * Holds only a type string, set once by the constructor.
 */
package com.evveria.event;

public class CommentEvent {
    public String mType; // 事件类型

    public CommentEvent(String type) {
        mType = type;
    }
}
