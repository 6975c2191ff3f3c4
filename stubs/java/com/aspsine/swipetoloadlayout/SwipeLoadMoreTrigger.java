// Stand-in for SwipeToLoadLayout: the footer view, told when loading more starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {

    void onLoadMore();
}
