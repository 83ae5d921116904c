/*
 * Binds InputActivity's title and et_input_content fields to the views with matching ids under the
 * source view, which defaults to the window's decor view. unbind clears both fields and can run
 * only once.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class InputActivity_ViewBinding implements Unbinder {
    private InputActivity target;

    @UiThread
    public InputActivity_ViewBinding(InputActivity target) {
        // Delegates to the two-argument constructor, using the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputActivity_ViewBinding(InputActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.et_input_content = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'et_input_content'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputActivity target = this.target;
        // Because target is cleared just below, a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.et_input_content = null;
    }
}
