// Stand-in for pickerview 1.0.x (not served at a usable version): a one-column options list in a dialog.
package com.airsaid.pickerviewlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the options as a list; tapping one hands its index to the OnOptionsSelectListener as
 * options1 (the other two are always 0).
 */
public class OptionsPickerView<T> {
    private final Context context;
    private ArrayList<T> items = new ArrayList<>();
    private float textSize = 18;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> items) {
        this.items = items;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        final int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                text.setText(String.valueOf(getItem(position)));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                text.setGravity(Gravity.CENTER);
                text.setPadding(pad, pad, pad, pad);
                return text;
            }
        };
        // This stub shows a plain list dialog and reports a row as soon as it is tapped, whereas
        // the library shows wheels and reports the choice on its confirm button.
        new AlertDialog.Builder(context)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(which, 0, 0);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
