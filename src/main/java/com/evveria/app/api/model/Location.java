/*
 * Article location made up of an address, a city and a coordinate whose longitude is stored in
 * lng.
 */
package com.evveria.app.api.model;

public class Location {
    private String address;
    private String city;
    private double lat;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * lng is an ordinary field even though it is declared after the latitude accessors. Its getter
     * and setter use the name long, which is a Java keyword and so cannot be a field name.
     */
    private double lng;

    /** JSON key "long". */
    public double getLong() {
        return lng;
    }

    public void setLong(double lng) {
        this.lng = lng;
    }
}
