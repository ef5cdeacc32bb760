// Stand-in for the Baidu location SDK's LocationClientOption, written from the app's calls.
// Coordinates come as Android gives them, whatever the coordinate type.
package com.baidu.location;

public class LocationClientOption {

    boolean mOpenGps;
    int mScanSpan;
    boolean mIsNeedAddress;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    /** Least time between two reports, in ms. */
    public void setScanSpan(int scanSpan) {
        // Unlike the Baidu SDK, a span of 0 here gives continuous updates, not a single fix.
        mScanSpan = scanSpan;
    }

    /** Fills province, city, district and address from Android's Geocoder. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }
}
