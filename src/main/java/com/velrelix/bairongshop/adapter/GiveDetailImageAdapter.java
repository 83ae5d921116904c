package com.velrelix.bairongshop.adapter;

import android.content.Context;

/**
 * Pictures of a supply offer, given as image names.
 */
public class GiveDetailImageAdapter extends UrlImageAdapter {

    public GiveDetailImageAdapter(Context context) {
        super(context);
    }
}
