/*
 * Connects WorkDetailsActivity's annotated fields and its click handler to views in its layout.
 * Construction looks up the progress bar, web container, apply label and apply frame, throwing
 * with the given field description if any of them is missing or of the wrong type. Debounced
 * clicks on the apply frame are sent to onClick. unbind nulls those fields and removes the
 * listener, and it may run only once.
 */
package com.rz.cjr.service.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class WorkDetailsActivity_ViewBinding implements Unbinder {
  private WorkDetailsActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View mApplyFlView;

  public WorkDetailsActivity_ViewBinding(WorkDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkDetailsActivity_ViewBinding(final WorkDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebLy = Utils.findRequiredViewAsType(source, R.id.web_ly, "field 'mWebLy'", LinearLayout.class);
    target.mApplyTv = Utils.findRequiredViewAsType(source, R.id.mApply_tv, "field 'mApplyTv'", TextView.class);
    // The apply frame is both a bound field and a click target, so it is looked up once and then
    // cast to FrameLayout for the field.
    view = Utils.findRequiredView(source, R.id.mApply_fl, "field 'mApplyFl' and method 'onClick'");
    target.mApplyFl = Utils.castView(view, R.id.mApply_fl, "field 'mApplyFl'", FrameLayout.class);
    mApplyFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkDetailsActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebLy = null;
    target.mApplyTv = null;
    target.mApplyFl = null;

    mApplyFlView.setOnClickListener(null);
    mApplyFlView = null;
  }
}
