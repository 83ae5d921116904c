// Stand-in for SwipeMenuListView (not served at a usable version): one menu item, shown as a coloured button.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    private int background;
    private int width;
    private String title;
    private int titleColor;
    private int titleSize;

    /**
     * This stub ignores the context, which the library keeps for loading resources such as the
     * background.
     */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(int resId) {
        background = resId;
    }

    int getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    int getTitleColor() {
        return titleColor;
    }

    public void setTitleSize(int size) {
        titleSize = size;
    }

    int getTitleSize() {
        return titleSize;
    }
}
