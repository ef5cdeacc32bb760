// Stand-in for LinkedME's LinkProperties (com.microquation.linkedme.android.util): the control parameters of a
// deep link, handed to the landing Activity as the Parcelable extra "lmLinkProperties".
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LinkProperties implements Parcelable {

    private final HashMap<String, String> mControlParams = new HashMap<>();

    public LinkProperties() {
    }

    private LinkProperties(Parcel in) {
        in.readMap(mControlParams, String.class.getClassLoader());
    }

    public HashMap<String, String> getControlParams() {
        return mControlParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(mControlParams);
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
