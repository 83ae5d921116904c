/*
 * Gives fragments a cached context and activity, a spinning progress dialog, and optional top
 * padding equal to the status bar height.
 */
package com.velrelix.bairongshop.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrelix.bairongshop.utils.ScreenTool;
import com.kaopiz.kprogresshud.KProgressHUD;

public class BaseFragment extends Fragment {
    protected Context context;
    protected FragmentActivity activity;
    /**
     * Fragment中控件是否需要顶出状态栏
     */
    public boolean isNeedFitWindow;
    protected KProgressHUD hud;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are captured in onCreate, so they are null if used before it runs.
        context = getContext();
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showDialog(Context context,String labelStr) {
        // Each call creates and shows a new HUD and overwrites hud, so closeDialog dismisses only
        // the most recent one. The dialog dims the screen by half and can be cancelled by the
        // user.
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // isNeedFitWindow must be set before the view is created. The status bar height replaces
        // the view's own top padding instead of adding to it.
        if (isNeedFitWindow) {
            view.setPadding(view.getPaddingLeft(), ScreenTool.getStatusHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
