/*
 * Binds MyInfoInputActivity's title bar and input field to their views by id and fails if either
 * is missing or of the wrong type. unbind clears both fields and may run only once.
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

public class MyInfoInputActivity_ViewBinding implements Unbinder {
  private MyInfoInputActivity target;

  @UiThread
  public MyInfoInputActivity_ViewBinding(MyInfoInputActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoInputActivity_ViewBinding(MyInfoInputActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.et_input_content = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'et_input_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoInputActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_input_content = null;
  }
}
