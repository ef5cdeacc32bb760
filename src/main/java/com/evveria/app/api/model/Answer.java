/*
 * Holds one audio value as an unchecked string, which is null until set.
 */
package com.evveria.app.api.model;

public class Answer {
    private String audio;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
