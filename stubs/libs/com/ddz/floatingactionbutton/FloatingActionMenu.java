// Stand-in for the ddz FloatingActionMenu (not served at a usable version): a column of action buttons opened and closed by a round "+" button below them.
package com.ddz.floatingactionbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatingActionMenu extends LinearLayout {
    private final TextView toggle;
    private boolean opened;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        toggle = new TextView(context);
        toggle.setText("+");
        toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        toggle.setTextColor(Color.WHITE);
        toggle.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#cd2727"));
        toggle.setBackground(circle);
        toggle.setLayoutParams(new LayoutParams(size, size));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpened(!opened);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(toggle);
        setOpened(false);
    }

    private void setOpened(boolean opened) {
        this.opened = opened;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != toggle) {
                child.setVisibility(opened ? VISIBLE : GONE);
            }
        }
        toggle.setText(opened ? "×" : "+");
    }
}
