/*
 * Fills AudioTheaterFragment's three view fields by id from the given view in the constructor, and
 * unbind nulls them so the fragment no longer references those views.
 */
package com.rz.cjr.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class AudioTheaterFragment_ViewBinding implements Unbinder {
  private AudioTheaterFragment target;

  public AudioTheaterFragment_ViewBinding(AudioTheaterFragment target, View source) {
    this.target = target;

    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLines = Utils.findRequiredView(source, R.id.mLines, "field 'mLines'");
  }

  @Override
  public void unbind() {
    AudioTheaterFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearBack = null;
    target.mTvTitle = null;
    target.mLines = null;
  }
}
