// Stand-in for the SwipeToLoadLayout library (com.aspsine): the load-more callback, written from the app's calls.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {

    void onLoadMore();
}
