// Stand-in for the SwipeToLoadLayout library (com.aspsine): a footer view implementing this is told
// when a load-more starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {

    void onLoadMore();
}
