// Stand-in for the Baidu location SDK's BDLocation, written from the app's calls: a fix from
// Android's LocationManager, with the address parts Android's Geocoder gives (empty without one).
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mAddrStr = "";
    private String mLocationDescribe = "";

    BDLocation(Location location, Address address) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        if (address != null) {
            mProvince = orEmpty(address.getAdminArea());
            mCity = orEmpty(address.getLocality());
            mDistrict = orEmpty(address.getSubLocality());
            mAddrStr = orEmpty(address.getAddressLine(0));
            mLocationDescribe = orEmpty(address.getFeatureName());
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public String getLocationDescribe() {
        return mLocationDescribe;
    }
}
