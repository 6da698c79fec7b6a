/*
 * Looks up each required view of MainActivity in a source view (the window's decor view by
 * default), stores the typed ones in the activity's fields and attaches debounced click listeners
 * that call back into the activity. The lookups run in a fixed order, and a missing or mistyped
 * view throws at that point, before the views after it are bound. unbind nulls the activity's
 * fields first and then detaches every listener through the views kept in this object, so those
 * views stay reachable for the second step even though the activity no longer holds them.
 */
package com.rz.cjr.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;

/**
 * Binds MainActivity's tab bar and share panel and routes their clicks to onClick and onShareClick.
 * unbind reverses every step and may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can detach their listeners, including for ids that have no field in the
   * activity.
   */
  private View shoplistVMaskView;
  private View tvCancelView;
  private View linearTheaterView;
  private View linearDynamicView;
  private View linearMineView;
  private View linearServiceView;
  private View llShareView;
  private View tvWeChatView;
  private View tvFriendsView;

  /**
   * Binds against the whole window, so the activity must have set its content view before this
   * runs, or the required lookups throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when a lookup fails, naming the
    // field that could not be bound.
    target.iv_theater = Utils.findRequiredViewAsType(source, R.id.iv_theater, "field 'iv_theater'", ImageView.class);
    target.tv_theater = Utils.findRequiredViewAsType(source, R.id.tv_theater, "field 'tv_theater'", TextView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
    target.tv_dynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
    target.iv_dynamic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic, "field 'iv_dynamic'", ImageView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.iv_service = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'iv_service'", ImageView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    // shoplist_v_mask is kept as a plain View, so no cast is needed; the same view goes into the
    // activity field and into shoplistVMaskView.
    view = Utils.findRequiredView(source, R.id.shoplist_v_mask, "field 'shoplistVMask' and method 'onClick'");
    target.shoplistVMask = view;
    shoplistVMaskView = view;
    // A debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    // castView checks that the view already found is a TextView; a mismatch throws naming
    // tvCancel.
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids from here on have no field in MainActivity. Only their listener is wired and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.linear_theater, "method 'onClick'");
    linearTheaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_dynamic, "method 'onClick'");
    linearDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_mine, "method 'onClick'");
    linearMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_service, "method 'onClick'");
    linearServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llShare is bound as a field above; here only its listener is wired, and onClick has no case
    // for it.
    view = Utils.findRequiredView(source, R.id.llShare, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both share buttons pass the clicked view p0 to onShareClick, so one handler serves the two
    // buttons.
    view = Utils.findRequiredView(source, R.id.tvWeChat, "method 'onShareClick'");
    tvWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriends, "method 'onShareClick'");
    tvFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared at once, so any later call hits the check above.
    this.target = null;

    // After this, any use of these activity fields sees null.
    target.iv_theater = null;
    target.tv_theater = null;
    target.iv_mine = null;
    target.tv_dynamic = null;
    target.iv_dynamic = null;
    target.tv_service = null;
    target.iv_service = null;
    target.llShare = null;
    target.shoplistVMask = null;
    target.tv_mine = null;
    target.tvCancel = null;

    // Each listener holds the activity through the final target captured in the constructor, so
    // removing it drops that reference from the view tree.
    shoplistVMaskView.setOnClickListener(null);
    shoplistVMaskView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    linearTheaterView.setOnClickListener(null);
    linearTheaterView = null;
    linearDynamicView.setOnClickListener(null);
    linearDynamicView = null;
    linearMineView.setOnClickListener(null);
    linearMineView = null;
    linearServiceView.setOnClickListener(null);
    linearServiceView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    tvWeChatView.setOnClickListener(null);
    tvWeChatView = null;
    tvFriendsView.setOnClickListener(null);
    tvFriendsView = null;
  }
}
