package com.velrelix.bairongshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scroll picker view. The publish and edit screens only declare a field of this type.
 */
public class PickerScrollView extends View {

    public PickerScrollView(Context context) {
        super(context);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
