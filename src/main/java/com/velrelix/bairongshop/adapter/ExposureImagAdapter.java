package com.velrelix.bairongshop.adapter;

import android.content.Context;

/**
 * Pictures of an exposure entry, given as image names.
 */
public class ExposureImagAdapter extends UrlImageAdapter {

    public ExposureImagAdapter(Context context) {
        super(context);
    }
}
