// Stand-in for SwipeMenuListView (not served at a usable version): makes a row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
