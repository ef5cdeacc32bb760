// Stand-in for the SwipeToLoadLayout library (com.aspsine): the refresh callback, written from the app's calls.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {

    void onRefresh();
}
