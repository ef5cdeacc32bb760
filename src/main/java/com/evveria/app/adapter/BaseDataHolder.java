/*
 * A plain holder for one row's int type, which the adapter returns as that row's view type.
 */
package com.evveria.app.adapter;

/**
 * Data of one row; the type picks the row's view type.
 */
public class BaseDataHolder {

    private int mType;

    public BaseDataHolder(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
