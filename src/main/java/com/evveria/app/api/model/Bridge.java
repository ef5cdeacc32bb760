/*
 * Holds three unchecked strings, each null until set. Nothing here runs the action or the
 * callback; the class only carries their names.
 */
package com.evveria.app.api.model;

/**
 * Call from a web page to the app: name of the action, its url and the JS callback to run on success.
 */
public class Bridge {
    private String name;
    private String url;
    private String success;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
