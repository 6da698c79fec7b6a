/*
 * Binds the refresh layout and the list found under more_movie_rv into the fragment's
 * refreshLayout and mMoreMovieRv fields, undoing both on unbind.
 */
package com.rz.cjr.theater.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreTeleplayFragment_ViewBinding implements Unbinder {
  private MoreTeleplayFragment target;

  public MoreTeleplayFragment_ViewBinding(MoreTeleplayFragment target, View source) {
    // The binding keeps target only until unbind, and that reference is what marks the bindings as
    // live.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mMoreMovieRv = Utils.findRequiredViewAsType(source, R.id.more_movie_rv, "field 'mMoreMovieRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreTeleplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind throws above.
    this.target = null;

    target.refreshLayout = null;
    target.mMoreMovieRv = null;
  }
}
