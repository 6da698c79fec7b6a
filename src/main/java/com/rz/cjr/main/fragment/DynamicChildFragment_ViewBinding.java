/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the given view and stores
 * them in its fields; findRequiredViewAsType throws if either is absent or of another type. unbind
 * clears the target and nulls both fields, so a second call throws IllegalStateException.
 */
package com.rz.cjr.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicChildFragment_ViewBinding implements Unbinder {
  private DynamicChildFragment target;

  public DynamicChildFragment_ViewBinding(DynamicChildFragment target, View source) {
    this.target = target;

    target.mDynamicRv = Utils.findRequiredViewAsType(source, R.id.dynamic_rv, "field 'mDynamicRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamicRv = null;
    target.refreshLayout = null;
  }
}
