/*
 * Wires the speed dialog's views to its fields and click handler; ButterKnife.bind locates and
 * runs this class for SpeedBottomSheetDialog. The constructor finds each view in the inflated
 * layout and casts the five option views to TextView, storing them on the target. It gives all six
 * views, including the close button, a listener that forwards to the target's onClick. It keeps
 * its own view references so unbind can detach those listeners and clear everything it set, after
 * which it refuses to run again.
 */
package com.rz.cjr.weight;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class SpeedBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and relies on that to reject a second call.
   */
  private SpeedBottomSheetDialog target;

  /**
   * Kept only so unbind can remove the click listeners; closeView has no matching field on the
   * target.
   */
  private View extraSmallSpeedView;
  private View smallSpeedView;
  private View normalSpeedView;
  private View middleSpeedView;
  private View bigSpeedView;
  private View closeView;

  public SpeedBottomSheetDialog_ViewBinding(SpeedBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing, so
    // the inflated layout must contain all six ids.
    view = Utils.findRequiredView(source, R.id.extra_small_speed_tv, "field 'mExtraSmallSpeedTv' and method 'onClick'");
    target.mExtraSmallSpeedTv = Utils.castView(view, R.id.extra_small_speed_tv, "field 'mExtraSmallSpeedTv'", TextView.class);
    extraSmallSpeedView = view;
    // The debouncing listener drops taps that arrive before its posted re-enable runs, so a rapid
    // double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_speed_tv, "field 'mSmallSpeedTv' and method 'onClick'");
    target.mSmallSpeedTv = Utils.castView(view, R.id.small_speed_tv, "field 'mSmallSpeedTv'", TextView.class);
    smallSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_speed_tv, "field 'mNormalSpeedTv' and method 'onClick'");
    target.mNormalSpeedTv = Utils.castView(view, R.id.normal_speed_tv, "field 'mNormalSpeedTv'", TextView.class);
    normalSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_speed_tv, "field 'mMiddleSpeedTv' and method 'onClick'");
    target.mMiddleSpeedTv = Utils.castView(view, R.id.middle_speed_tv, "field 'mMiddleSpeedTv'", TextView.class);
    middleSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_speed_tv, "field 'mBigSpeedTv' and method 'onClick'");
    target.mBigSpeedTv = Utils.castView(view, R.id.big_speed_tv, "field 'mBigSpeedTv'", TextView.class);
    bigSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The close button is looked up only for its click handler; it is neither cast nor stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.close_bt, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SpeedBottomSheetDialog target = this.target;
    // Guards against unbinding twice, for example a second onDestroy on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields this binding filled; the dialog's own textViews list is not touched here.
    target.mExtraSmallSpeedTv = null;
    target.mSmallSpeedTv = null;
    target.mNormalSpeedTv = null;
    target.mMiddleSpeedTv = null;
    target.mBigSpeedTv = null;

    // Each listener is removed before its reference is dropped, so a late click can no longer
    // reach onClick on the unbound dialog.
    extraSmallSpeedView.setOnClickListener(null);
    extraSmallSpeedView = null;
    smallSpeedView.setOnClickListener(null);
    smallSpeedView = null;
    normalSpeedView.setOnClickListener(null);
    normalSpeedView = null;
    middleSpeedView.setOnClickListener(null);
    middleSpeedView = null;
    bigSpeedView.setOnClickListener(null);
    bigSpeedView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
