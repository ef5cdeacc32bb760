/*
 * Starts a new thread for each getGeoCode call, asks Geocoder for at most one match, and posts the
 * outcome to a main-looper Handler. On the main thread the listener gets either error alone or
 * location followed by city.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Looks up coordinates for a place name with Android's Geocoder, off the main thread; results are
 * delivered on the main thread.
 */
public class GeoCoderUtil {

    private final Context mContext;
    private final IGetGeoCoderResultListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public GeoCoderUtil(Context context, IGetGeoCoderResultListener listener) {
        // Uses the application context, so a running lookup does not hold on to an activity.
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    public void getGeoCode(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address result = null;
                // Message sent when nothing is found; replaced by the exception text if the lookup
                // throws.
                String error = "未找到该地址";
                try {
                    List<Address> list = new Geocoder(mContext).getFromLocationName(address, 1);
                    // Only the first match is used.
                    if (list != null && !list.isEmpty()) {
                        result = list.get(0);
                    }
                } catch (Exception e) {
                    error = e.toString();
                }
                // Copied into finals because the posted Runnable can only capture final locals.
                final Address found = result;
                final String message = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (found == null) {
                            mListener.error(message);
                        } else {
                            mListener.location(found.getLatitude(), found.getLongitude());
                            // getLocality() can be null for an address that has no city.
                            mListener.city(found.getLocality());
                        }
                    }
                });
            }
        }).start();
    }
}
