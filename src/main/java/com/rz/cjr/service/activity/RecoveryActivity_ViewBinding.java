/*
 * Connects RecoveryActivity's three view fields and its search click to views looked up by id
 * under a root view; the one-argument constructor uses the window's decor view. unbind clears the
 * fields and the click listener and throws if called a second time.
 */
package com.rz.cjr.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecoveryActivity_ViewBinding implements Unbinder {
  private RecoveryActivity target;

  /**
   * Holds the search_rl view so unbind can detach its click listener.
   */
  private View view7f09032b;

  public RecoveryActivity_ViewBinding(RecoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecoveryActivity_ViewBinding(final RecoveryActivity target, View source) {
    this.target = target;

    View view;
    target.mCourseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'mCourseRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onClick'");
    view7f09032b = view;
    // Forwards a click to onClick while dropping rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecoveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseRv = null;
    target.refreshLayout = null;
    target.mSearchTv = null;

    view7f09032b.setOnClickListener(null);
    view7f09032b = null;
  }
}
