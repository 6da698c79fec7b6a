/*
 * Binds the right-hand button, tab layout and view pager of MoreMovieActivity by id. unbind clears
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

public class MoreMovieActivity_ViewBinding implements Unbinder {
  private MoreMovieActivity target;

  public MoreMovieActivity_ViewBinding(MoreMovieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreMovieActivity_ViewBinding(MoreMovieActivity target, View source) {
    this.target = target;

    target.mLinearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'mLinearRight'", LinearLayout.class);
    target.movieTl = Utils.findRequiredViewAsType(source, R.id.movie_tl, "field 'movieTl'", SlidingTabLayout.class);
    target.movieVp = Utils.findRequiredViewAsType(source, R.id.movie_vp, "field 'movieVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MoreMovieActivity target = this.target;
    // The target reference is cleared on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearRight = null;
    target.movieTl = null;
    target.movieVp = null;
  }
}
