package com.velrelix.bairongshop.adapter;

import android.content.Context;

/**
 * Pictures of a sugar and wine fair, given as image names.
 */
public class SugarWineImageAdapter extends UrlImageAdapter {

    public SugarWineImageAdapter(Context context) {
        super(context);
    }
}
