/*
 * The nesting mirrors the bridge JSON: type and id sit inside the outer "data" object.
 */
package com.evveria.api.topics.model;

/**
 * What a topic's web page hands over through the JavaScript bridge, e.g.
 * {"data":{"type":"user","id":"42"}}; type is "user" or "card".
 */
public class WebData {
    public Data data;

    public static class Data {
        public String type;
        public String id;
    }
}
