package com.velrelix.bairongshop.adapter;

import android.content.Context;

/**
 * Pictures of a purchase request, given as image names.
 */
public class GetDetailImageAdapter extends UrlImageAdapter {

    public GetDetailImageAdapter(Context context) {
        super(context);
    }
}
