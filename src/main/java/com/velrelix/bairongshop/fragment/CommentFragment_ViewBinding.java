/*
 * ButterKnife binding for CommentFragment: the constructor looks up each required view by id and
 * assigns it to the fragment field of the same name, and unbind clears those fields.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.yang.flowlayoutlibrary.FlowLayout;

@SuppressWarnings("ALL")
public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.fl_evaluate = Utils.findRequiredViewAsType(source, R.id.fl_evaluate, "field 'fl_evaluate'", FlowLayout.class);
    target.lv_evluate = Utils.findRequiredViewAsType(source, R.id.lv_evluate, "field 'lv_evluate'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_evaluate = null;
    target.lv_evluate = null;
  }
}
