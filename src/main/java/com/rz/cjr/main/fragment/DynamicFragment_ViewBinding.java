/*
 * Looks up DynamicFragment's tab layout and pager by id in the constructor and nulls them in
 * unbind; a second unbind throws, since target is already null.
 */
package com.rz.cjr.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.rz.cjr.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // Fails if the id is missing from source or the view has another type.
    target.mDynamicTl = Utils.findRequiredViewAsType(source, R.id.dynamic_tl, "field 'mDynamicTl'", SlidingScaleTabLayout.class);
    target.mDynamicVp = Utils.findRequiredViewAsType(source, R.id.dynamic_vp, "field 'mDynamicVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamicTl = null;
    target.mDynamicVp = null;
  }
}
