/*
 * Holds one point of interest: uid, name, city, address and a map position, each set and read
 * without checks.
 */
package com.evveria.app.api.model;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    private String uid;
    private String name;
    private String city;
    private String address;
    /**
     * Uses the Baidu map SDK's LatLng type directly, so this class needs that SDK on the
     * classpath.
     */
    private LatLng location;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
