/*
 * Binds the views of AudioPlayActivity to its annotated fields and routes eight clickable views to
 * its onClick method. The constructor looks up each required id, casts views where a field exists,
 * and attaches a DebouncingOnClickListener that forwards the clicked view. unbind reverses this:
 * it clears the activity's fields and detaches every listener. It also drops its own references,
 * so that neither object keeps the other alive.
 */
package com.rz.cjr.theater.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class AudioPlayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private AudioPlayActivity target;

  /**
   * Each of the eight View fields here keeps one clickable view found in the constructor, so that
   * unbind can detach its listener. Some of these views also back an activity field, while the
   * rest exist only as click targets.
   */
  private View view7f0800d8;

  private View view7f0802ed;

  private View view7f0802ee;

  private View view7f0802eb;

  private View view7f0802ef;

  private View view7f0802b7;

  private View view7f0800bd;

  private View view7f0802b6;

  public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AudioPlayActivity_ViewBinding(final AudioPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.play_start, "field 'mPlayStart' and method 'onClick'");
    target.mPlayStart = Utils.castView(view, R.id.play_start, "field 'mPlayStart'", ImageView.class);
    view7f0800d8 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession and passes
    // the clicked view to onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast to the field's type.
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", SeekBar.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mPlayNameTy = Utils.findRequiredViewAsType(source, R.id.play_name_ty, "field 'mPlayNameTy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_back, "field 'mLinearBack' and method 'onClick'");
    target.mLinearBack = Utils.castView(view, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    view7f0802eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_tv, "field 'mSpeedTv' and method 'onClick'");
    target.mSpeedTv = Utils.castView(view, R.id.speed_tv, "field 'mSpeedTv'", TextView.class);
    view7f0802ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayTypeTy = Utils.findRequiredViewAsType(source, R.id.play_type_ty, "field 'mPlayTypeTy'", TextView.class);
    target.mLikeIm = Utils.findRequiredViewAsType(source, R.id.like_im, "field 'mLikeIm'", ImageView.class);
    // play_prev, play_speed, play_speed_cut, play_next and like_fy have no activity field; they
    // are bound only so their clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.play_prev, "method 'onClick'");
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_speed, "method 'onClick'");
    view7f0802ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_speed_cut, "method 'onClick'");
    view7f0802ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_next, "method 'onClick'");
    view7f0802b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_fy, "method 'onClick'");
    view7f0800bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioPlayActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is why the activity's onPublish checks mSbProgress for null before using
    // it.
    target.mPlayStart = null;
    target.mSbProgress = null;
    target.mTvCurrentTime = null;
    target.mTvTotalTime = null;
    target.mPlayNameTy = null;
    target.mLinearBack = null;
    target.mSpeedTv = null;
    target.mPlayTypeTy = null;
    target.mLikeIm = null;

    // Each stored view has its listener removed, so it no longer holds the anonymous class that
    // refers to the activity.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0802eb.setOnClickListener(null);
    view7f0802eb = null;
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802ee.setOnClickListener(null);
    view7f0802ee = null;
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f0802b6.setOnClickListener(null);
    view7f0802b6 = null;
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
  }
}
