package com.velrelix.bairongshop.adapter;

import android.content.Context;

/**
 * Image grid over a plain list of image names.
 */
public class UrlImageAdapter extends ImageGridAdapter<String> {

    public UrlImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(String item) {
        return item;
    }
}
