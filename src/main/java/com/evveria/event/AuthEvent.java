package com.evveria.event;

/**
 * Carries only a type string; receivers branch on its value.
 */
public class AuthEvent {
    /**
     * 事件类型
     */
    public String mType;

    /**
     * @param type 事件类型
     */
    public AuthEvent(String type) {
        mType = type;
    }
}
