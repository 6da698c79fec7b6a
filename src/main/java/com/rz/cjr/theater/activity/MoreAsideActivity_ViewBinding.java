/*
 * Binds the tab layout, view pager and right-hand button of MoreAsideActivity by id. unbind clears
 * those fields and its own reference to the activity.
 */
package com.rz.cjr.theater.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rz.cjr.R;

public class MoreAsideActivity_ViewBinding implements Unbinder {
  private MoreAsideActivity target;

  public MoreAsideActivity_ViewBinding(MoreAsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreAsideActivity_ViewBinding(MoreAsideActivity target, View source) {
    this.target = target;

    target.mAsideTl = Utils.findRequiredViewAsType(source, R.id.aside_tl, "field 'mAsideTl'", SlidingTabLayout.class);
    target.mAsideVp = Utils.findRequiredViewAsType(source, R.id.aside_vp, "field 'mAsideVp'", ViewPager.class);
    target.mLinearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'mLinearRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreAsideActivity target = this.target;
    // The target reference is cleared on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsideTl = null;
    target.mAsideVp = null;
    target.mLinearRight = null;
  }
}
