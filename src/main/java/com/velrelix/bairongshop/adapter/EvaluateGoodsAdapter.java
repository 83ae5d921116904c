package com.velrelix.bairongshop.adapter;

import android.content.Context;

/**
 * The review list of the product's comment tab: the same rows as EvaluateAdapter.
 */
public class EvaluateGoodsAdapter extends EvaluateAdapter {

    public EvaluateGoodsAdapter(Context context) {
        super(context);
    }
}
