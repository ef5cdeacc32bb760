/*
 * Callbacks that GeoCoderUtil calls on the main thread: error alone, or location and then city.
 */
package com.evveria.app.utils;

/**
 * Results of GeoCoderUtil.
 */
public interface IGetGeoCoderResultListener {

    void error(String msg);

    void location(double latitude, double longitude);

    void city(String cityName);
}
