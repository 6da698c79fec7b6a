/*
 * Binds the interview list and its refresh layout into MineSignUpInterviewActivity's fields,
 * looking both up in a view tree; unbind clears them once.
 */
package com.rz.cjr.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineSignUpInterviewActivity_ViewBinding implements Unbinder {
  private MineSignUpInterviewActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public MineSignUpInterviewActivity_ViewBinding(MineSignUpInterviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSignUpInterviewActivity_ViewBinding(MineSignUpInterviewActivity target, View source) {
    this.target = target;

    target.rvInterview = Utils.findRequiredViewAsType(source, R.id.rvInterview, "field 'rvInterview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineSignUpInterviewActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInterview = null;
    target.refreshLayout = null;
  }
}
