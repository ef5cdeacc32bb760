// Stand-in for the Baidu location SDK's LocationClient, written from the app's calls. It hands on
// to Android's LocationManager: start() reports the newest last known location of the enabled
// providers, then the updates of one provider, until stop(); reports arrive on the main thread.
// The address parts are what Android's Geocoder gives for the fix.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class LocationClient {

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BDLocationListener mListener;
    private LocationClientOption mOption = new LocationClientOption();

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        Location best = null;
        for (String provider : mLocationManager.getProviders(true)) {
            Location last = mLocationManager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        mLocationManager.requestLocationUpdates(updateProvider(), mOption.mScanSpan, 0, mUpdates,
                Looper.getMainLooper());
        if (best != null) {
            final Location location = best;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    report(location);
                }
            });
        }
    }

    /** Network first, then GPS when the option opens it, else whatever fix another app gets. */
    private String updateProvider() {
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (mOption.mOpenGps && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return LocationManager.PASSIVE_PROVIDER;
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        mLocationManager.removeUpdates(mUpdates);
    }

    private void report(Location location) {
        Address address = null;
        if (mOption.mIsNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(mContext).getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    address = list.get(0);
                }
            } catch (IOException e) {
                // no address: the parts stay empty
            }
        }
        if (mListener != null) {
            mListener.onReceiveLocation(new BDLocation(location, address));
        }
    }
}
