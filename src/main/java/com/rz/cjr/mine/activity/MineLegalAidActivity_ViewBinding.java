/*
 * Butter Knife binding that fills MineLegalAidActivity's refreshLayout and mLegalRv from the view
 * tree by id and clears them again on unbind.
 */
package com.rz.cjr.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineLegalAidActivity_ViewBinding implements Unbinder {
  private MineLegalAidActivity target;

  @UiThread
  public MineLegalAidActivity_ViewBinding(MineLegalAidActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLegalAidActivity_ViewBinding(MineLegalAidActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLegalRv = Utils.findRequiredViewAsType(source, R.id.legal_rv, "field 'mLegalRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineLegalAidActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mLegalRv = null;
  }
}
