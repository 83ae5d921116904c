package com.velrelix.bairongshop.adapter;

import android.content.Context;

import java.util.List;

/**
 * The sort tags of the shop page: the same tag row as BrandTagAdapter.
 */
public class TagAdapter extends BrandTagAdapter {

    public TagAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
