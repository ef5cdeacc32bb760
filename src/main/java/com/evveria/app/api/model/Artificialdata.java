/*
 * Holds a manual try count and a score string as public fields, each with a getter.
 */
package com.evveria.app.api.model;

public class Artificialdata {

    public int artificialtrycount;

    public int getArtificialtrycount() {
        return artificialtrycount;
    }

    public String artificialscore;

    public String getArtificialscore() {
        return artificialscore;
    }
}
