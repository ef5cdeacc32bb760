// Stand-in for the SwipeToLoadLayout library (com.aspsine): a header or footer view implementing
// this is told when its refresh or load-more ends.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {

    /**
     * The library's SwipeTrigger also declares onPrepare, onMove, onRelease and onReset; this stub
     * keeps and calls only onComplete.
     */
    void onComplete();
}
