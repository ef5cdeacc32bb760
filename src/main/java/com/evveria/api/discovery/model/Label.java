/*
 * A titled, coloured label; getColor adds a missing '#', so "00aaff" gives "#00aaff", and null
 * stays null.
 */
package com.evveria.api.discovery.model;

public class Label {
    public String title;
    /**
     * Hex colour, with or without a leading '#'.
     */
    public String color;

    /**
     * The colour with a leading '#', as Color.parseColor needs it.
     */
    public String getColor() {
        return color == null || color.startsWith("#") ? color : "#" + color;
    }
}
