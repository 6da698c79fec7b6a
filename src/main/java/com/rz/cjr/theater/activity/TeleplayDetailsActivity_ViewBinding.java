/*
 * Wires the views of a teleplay details screen into TeleplayDetailsActivity fields and clears them
 * again. A constructor looks up each view by id under a root view, checks its type and stores it
 * on the activity, and unbind later nulls those same fields. Binding must happen after the
 * activity's content view is set, and unbind may run only once per binding.
 */
package com.rz.cjr.theater.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvonor.common_lib.weight.ExtendTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rz.cjr.R;

public class TeleplayDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses null here to detect a second call.
   */
  private TeleplayDetailsActivity target;

  public TeleplayDetailsActivity_ViewBinding(TeleplayDetailsActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TeleplayDetailsActivity_ViewBinding(TeleplayDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mMovieInfoTv = Utils.findRequiredViewAsType(source, R.id.teleplay_info_tv, "field 'mMovieInfoTv'", ExtendTextView.class);
    target.mTeleplayRv = Utils.findRequiredViewAsType(source, R.id.teleplay_rv, "field 'mTeleplayRv'", RecyclerView.class);
    target.mTeleplayFl = Utils.findRequiredViewAsType(source, R.id.teleplay_fl, "field 'mTeleplayFl'", FrameLayout.class);
    target.mTeleplayActorTv = Utils.findRequiredViewAsType(source, R.id.teleplay_actor_tv, "field 'mTeleplayActorTv'", TextView.class);
    target.mTeleplayInfoLy = Utils.findRequiredViewAsType(source, R.id.teleplay_info_ly, "field 'mTeleplayInfoLy'", LinearLayout.class);
    target.mTeleplaySelectTv = Utils.findRequiredViewAsType(source, R.id.teleplay_select_tv, "field 'mTeleplaySelectTv'", TextView.class);
    target.mTeleplayIm = Utils.findRequiredViewAsType(source, R.id.teleplay_im, "field 'mTeleplayIm'", RoundedImageView.class);
    target.mTeleplayNameTv = Utils.findRequiredViewAsType(source, R.id.teleplay_name_tv, "field 'mTeleplayNameTv'", TextView.class);
    target.mTeleplayGatherNumTv = Utils.findRequiredViewAsType(source, R.id.teleplay_gather_num_tv, "field 'mTeleplayGatherNumTv'", TextView.class);
    target.mTeleplayDirectorTv = Utils.findRequiredViewAsType(source, R.id.teleplay_director_tv, "field 'mTeleplayDirectorTv'", TextView.class);
    target.mTeleplayTypeTv = Utils.findRequiredViewAsType(source, R.id.teleplay_type_tv, "field 'mTeleplayTypeTv'", TextView.class);
    target.mTeleplayNumTv = Utils.findRequiredViewAsType(source, R.id.teleplay_num_tv, "field 'mTeleplayNumTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTeleplayLikeTv = Utils.findRequiredViewAsType(source, R.id.teleplay_like_tv, "field 'mTeleplayLikeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TeleplayDetailsActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind; the list
    // matches the fields set in the constructor.
    target.mMovieInfoTv = null;
    target.mTeleplayRv = null;
    target.mTeleplayFl = null;
    target.mTeleplayActorTv = null;
    target.mTeleplayInfoLy = null;
    target.mTeleplaySelectTv = null;
    target.mTeleplayIm = null;
    target.mTeleplayNameTv = null;
    target.mTeleplayGatherNumTv = null;
    target.mTeleplayDirectorTv = null;
    target.mTeleplayTypeTv = null;
    target.mTeleplayNumTv = null;
    target.mScrollView = null;
    target.mTeleplayLikeTv = null;
  }
}
