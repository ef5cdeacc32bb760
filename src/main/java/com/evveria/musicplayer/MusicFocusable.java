/*
 * Callbacks a player implements to react to gaining or losing audio focus.
 */
package com.evveria.musicplayer;

public interface MusicFocusable {
    public void onGainedAudioFocus();
    public void onLostAudioFocus(boolean canDuck);
}
