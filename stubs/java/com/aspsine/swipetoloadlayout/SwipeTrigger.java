// Stand-in for SwipeToLoadLayout: a header or footer view that follows the swipe (y > 0 pulls down, y < 0 pulls up).
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {

    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
