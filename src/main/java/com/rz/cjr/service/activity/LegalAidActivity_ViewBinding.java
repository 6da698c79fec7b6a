/*
 * ButterKnife binding for LegalAidActivity: the constructor finds each required view by ID,
 * assigns it to the activity's bound fields, and routes clicks on play_ly and clear_tv to onClick
 * through debouncing listeners, which drop rapid repeat clicks. The two clickable views are also
 * kept here so unbind can detach their listeners after nulling every field.
 */
package com.rz.cjr.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class LegalAidActivity_ViewBinding implements Unbinder {
  private LegalAidActivity target;

  private View playLyView;
  private View clearTvView;

  public LegalAidActivity_ViewBinding(LegalAidActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LegalAidActivity_ViewBinding(final LegalAidActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mContentEd = Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'mContentEd'", EditText.class);
    target.mContentNumTv = Utils.findRequiredViewAsType(source, R.id.content_num_tv, "field 'mContentNumTv'", TextView.class);
    target.mLinearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'mLinearRight'", LinearLayout.class);
    target.mRcordLy = Utils.findRequiredViewAsType(source, R.id.record_ly, "field 'mRcordLy'", LinearLayout.class);
    target.mTopicIm = Utils.findRequiredViewAsType(source, R.id.topic_im, "field 'mTopicIm'", ImageView.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    target.mRecordPlayFy = Utils.findRequiredViewAsType(source, R.id.record_play_fy, "field 'mRecordPlayFy'", FrameLayout.class);
    View view;
    // play_ly is looked up once and used both for the mPlayLy field and for the click listener.
    view = Utils.findRequiredView(source, R.id.play_ly, "field 'mPlayLy' and method 'onClick'");
    target.mPlayLy = Utils.castView(view, R.id.play_ly, "field 'mPlayLy'", LinearLayout.class);
    playLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvAnim = Utils.findRequiredViewAsType(source, R.id.ivAnim, "field 'mIvAnim'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_tv, "field 'mClearTv' and method 'onClick'");
    target.mClearTv = Utils.castView(view, R.id.clear_tv, "field 'mClearTv'", TextView.class);
    clearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LegalAidActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEd = null;
    target.mContentNumTv = null;
    target.mLinearRight = null;
    target.mRcordLy = null;
    target.mTopicIm = null;
    target.mHintTv = null;
    target.mRecordPlayFy = null;
    target.mPlayLy = null;
    target.mIvAnim = null;
    target.mTimeTv = null;
    target.mClearTv = null;

    // Removing the listeners breaks their hold on the activity once it is unbound.
    playLyView.setOnClickListener(null);
    playLyView = null;
    clearTvView.setOnClickListener(null);
    clearTvView = null;
  }
}
