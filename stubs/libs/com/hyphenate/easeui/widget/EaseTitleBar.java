// Stand-in for Hyphenate EaseUI (not served at a usable version): the chat screen's title bar.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class EaseTitleBar extends TextView {

    public EaseTitleBar(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#cd2727"));
    }

    public void setTitle(String title) {
        setText(title);
    }
}
