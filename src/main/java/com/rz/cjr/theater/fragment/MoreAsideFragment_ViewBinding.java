/*
 * Binds the aside list and the refresh layout of the fragment's view into its fields, and releases
 * them on unbind so the fragment holds no views after that.
 */
package com.rz.cjr.theater.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreAsideFragment_ViewBinding implements Unbinder {
  private MoreAsideFragment target;

  public MoreAsideFragment_ViewBinding(MoreAsideFragment target, View source) {
    this.target = target;

    target.mAsideRv = Utils.findRequiredViewAsType(source, R.id.aside_rv, "field 'mAsideRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreAsideFragment target = this.target;
    // A second unbind finds target already nulled below and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsideRv = null;
    target.refreshLayout = null;
  }
}
