package com.velrelix.bairongshop.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for a RecyclerView that sits in a scrolling parent: the RecyclerView wraps
 * all its rows (the layout manager measures its children when the height is wrap_content).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
