package com.velrelix.bairongshop.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Base activity: gives subclasses context, activity and the progress dialog helpers.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected Activity activity;
    protected KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
    }

    public void showDialog(Context context, String labelStr) {
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(labelStr)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    public void closeDialog() {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }
}
