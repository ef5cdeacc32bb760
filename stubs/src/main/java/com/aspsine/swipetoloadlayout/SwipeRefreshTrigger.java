// Stand-in for the SwipeToLoadLayout library (com.aspsine): a header view implementing this is told
// when a refresh starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {

    void onRefresh();
}
