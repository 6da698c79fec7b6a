/*
 * Connects MineFragment's view fields and click handlers to the views under a given root. The
 * constructor looks up each id, casts and stores the view into the fragment's field, and, for
 * clickable ids, installs a debouncing listener that forwards to onClick or otherClick. Clickable
 * views are also kept in this object so unbind can remove their listeners later; unbind clears
 * everything once and refuses a second call.
 */
package com.rz.cjr.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonor.common_lib.weight.TagContainerLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rz.cjr.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark the bindings as already
   * cleared.
   */
  private MineFragment target;

  /**
   * Click views are held here separately because five of them (message, see record, favorite,
   * setting, cl_top) have no field on the fragment at all.
   */
  private View rivMineHeadView;
  private View rlMineInterviewView;
  private View rlLegalAidView;
  private View rlAboutUsView;
  private View rlShareAppView;
  private View rlMessageView;
  private View rlSeeRecordView;
  private View rlMyFavoriteView;
  private View rlSettingView;
  private View clTopView;

  /**
   * findRequiredView throws if an id is absent from the source layout, so every id listed here
   * must exist in fragment_mine; the description string only feeds that error message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rivMineHead, "field 'rivMineHead' and method 'onClick'");
    target.rivMineHead = Utils.castView(view, R.id.rivMineHead, "field 'rivMineHead'", RoundedImageView.class);
    rivMineHeadView = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap launches the target
    // screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tvMineName, "field 'tvMineName'", TextView.class);
    target.tvMineRemind = Utils.findRequiredViewAsType(source, R.id.tvMineRemind, "field 'tvMineRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlMineInterview, "field 'rlMineInterview' and method 'onClick'");
    target.rlMineInterview = Utils.castView(view, R.id.rlMineInterview, "field 'rlMineInterview'", RelativeLayout.class);
    rlMineInterviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLegalAid, "field 'rlLegalAid' and method 'onClick'");
    target.rlLegalAid = Utils.castView(view, R.id.rlLegalAid, "field 'rlLegalAid'", RelativeLayout.class);
    rlLegalAidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // About Us and Share App forward to otherClick, which has no login check, unlike every other
    // clickable view here.
    view = Utils.findRequiredView(source, R.id.rlAboutUs, "field 'rlAboutUs' and method 'otherClick'");
    target.rlAboutUs = Utils.castView(view, R.id.rlAboutUs, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareApp, "field 'rlShareApp' and method 'otherClick'");
    target.rlShareApp = Utils.castView(view, R.id.rlShareApp, "field 'rlShareApp'", RelativeLayout.class);
    rlShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherClick(p0);
      }
    });
    target.mMineLoginLy = Utils.findRequiredViewAsType(source, R.id.mine_login_ly, "field 'mMineLoginLy'", LinearLayout.class);
    target.mMineUnloginTv = Utils.findRequiredViewAsType(source, R.id.mine_unlogin_tv, "field 'mMineUnloginTv'", TextView.class);
    target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagContainerLayout, "field 'tagContainerLayout'", TagContainerLayout.class);
    // Bound for clicks only: the fragment keeps no field for this view, so this binding's own
    // reference is the only one used to detach it.
    view = Utils.findRequiredView(source, R.id.rlMessage, "method 'onClick'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSeeRecord, "method 'onClick'");
    rlSeeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMyFavorite, "method 'onClick'");
    rlMyFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetting, "method 'onClick'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cl_top forwards to onClick, which has no case for this id, so a tap here only triggers the
    // login prompt when logged out.
    view = Utils.findRequiredView(source, R.id.cl_top, "method 'onClick'");
    clTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding on to views after its view hierarchy has
    // been torn down.
    target.rivMineHead = null;
    target.tvMineName = null;
    target.tvMineRemind = null;
    target.rlMineInterview = null;
    target.rlLegalAid = null;
    target.rlAboutUs = null;
    target.rlShareApp = null;
    target.mMineLoginLy = null;
    target.mMineUnloginTv = null;
    target.tagContainerLayout = null;

    // Listeners are removed as well as references because each anonymous listener captures the
    // fragment, which would keep it reachable through the views.
    rivMineHeadView.setOnClickListener(null);
    rivMineHeadView = null;
    rlMineInterviewView.setOnClickListener(null);
    rlMineInterviewView = null;
    rlLegalAidView.setOnClickListener(null);
    rlLegalAidView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlShareAppView.setOnClickListener(null);
    rlShareAppView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlSeeRecordView.setOnClickListener(null);
    rlSeeRecordView = null;
    rlMyFavoriteView.setOnClickListener(null);
    rlMyFavoriteView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    clTopView.setOnClickListener(null);
    clTopView = null;
  }
}
