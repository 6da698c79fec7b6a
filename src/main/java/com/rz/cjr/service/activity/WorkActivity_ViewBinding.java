/*
 * Connects WorkActivity's annotated fields and its click handler to views in its layout. The
 * one-argument constructor searches the window's decor view. Construction looks up the list and
 * the refresh layout, throwing if a required view is missing, and routes debounced clicks on the
 * search area to onClick. unbind clears those fields and the listener, and it may run only once.
 */
package com.rz.cjr.service.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View searchRlView;

  public WorkActivity_ViewBinding(WorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkActivity_ViewBinding(final WorkActivity target, View source) {
    this.target = target;

    View view;
    target.mCourseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'mCourseRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onClick'");
    searchRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseRv = null;
    target.refreshLayout = null;

    searchRlView.setOnClickListener(null);
    searchRlView = null;
  }
}
