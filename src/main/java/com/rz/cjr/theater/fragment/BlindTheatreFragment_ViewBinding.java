/*
 * Fills the fragment's list and refresh fields from its inflated layout and empties them on
 * unbind, so the views are reachable only between construction and the single unbind call.
 */
package com.rz.cjr.theater.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlindTheatreFragment_ViewBinding implements Unbinder {
  private BlindTheatreFragment target;

  public BlindTheatreFragment_ViewBinding(BlindTheatreFragment target, View source) {
    this.target = target;

    // Each lookup throws when the layout lacks the id or holds a view of another type.
    target.mBlindRv = Utils.findRequiredViewAsType(source, R.id.blind_rv, "field 'mBlindRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BlindTheatreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlindRv = null;
    target.refreshLayout = null;
  }
}
