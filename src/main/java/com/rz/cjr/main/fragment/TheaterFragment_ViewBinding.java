/*
 * Binds TheaterFragment's tab strip, pager, search text and history icon from the root view,
 * throwing if any id is missing. unbind nulls them once and throws on a repeat call; click
 * listeners are not set here because TheaterFragment attaches them itself in init.
 */
package com.rz.cjr.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.rz.cjr.R;

public class TheaterFragment_ViewBinding implements Unbinder {
  private TheaterFragment target;

  public TheaterFragment_ViewBinding(TheaterFragment target, View source) {
    this.target = target;

    target.mTheaterTl = Utils.findRequiredViewAsType(source, R.id.theater_tl, "field 'mTheaterTl'", SlidingScaleTabLayout.class);
    target.mTheaterVp = Utils.findRequiredViewAsType(source, R.id.theater_vp, "field 'mTheaterVp'", ViewPager.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.seeHistory = Utils.findRequiredViewAsType(source, R.id.see_history, "field 'seeHistory'", ImageView.class);
  }

  @Override
  public void unbind() {
    TheaterFragment target = this.target;
    // Guards against a double unbind: the first call nulls target, so the second finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTheaterTl = null;
    target.mTheaterVp = null;
    target.searchTv = null;
    target.seeHistory = null;
  }
}
