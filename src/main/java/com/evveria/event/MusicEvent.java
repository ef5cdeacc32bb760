/*
 * Pairs a type string with a long current value, both set at construction.
 */
package com.evveria.event;

/**
 * 音乐变化中继器.
 */
public class MusicEvent {
    public String mType;
    public long mCurrent;

    public MusicEvent(String type, long current) {
        mType = type;
        mCurrent = current;
    }
}
