/*
 * Connects AsideDetailsActivity's annotated fields to the views of its layout and wires the two
 * play controls to its onClick, using ButterKnife's Utils helpers. The constructor looks up every
 * view by id and assigns it to the matching field, so the activity can use those fields only after
 * binding has run. unbind releases the same references and detaches the click listeners, and it
 * may run only once per binding.
 */
package com.rz.cjr.theater.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonor.common_lib.weight.ExtendTextView;
import com.rz.cjr.R;

public class AsideDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks a binding that has already been released.
   */
  private AsideDetailsActivity target;

  /**
   * These two views are kept only so that unbind can remove their click listeners.
   */
  private View playTvView;
  private View playImView;

  /**
   * Binds against the activity window's decor view, which contains the whole content layout.
   */
  public AsideDetailsActivity_ViewBinding(AsideDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AsideDetailsActivity_ViewBinding(final AsideDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // string names the field in that error.
    target.mMovieInfoTv = Utils.findRequiredViewAsType(source, R.id.teleplay_info_tv, "field 'mMovieInfoTv'", ExtendTextView.class);
    target.mTeleplayRv = Utils.findRequiredViewAsType(source, R.id.teleplay_rv, "field 'mTeleplayRv'", RecyclerView.class);
    target.mTeleplayActorTv = Utils.findRequiredViewAsType(source, R.id.teleplay_actor_tv, "field 'mTeleplayActorTv'", TextView.class);
    target.mTeleplayInfoLy = Utils.findRequiredViewAsType(source, R.id.teleplay_info_ly, "field 'mTeleplayInfoLy'", LinearLayout.class);
    target.mTeleplaySelectTv = Utils.findRequiredViewAsType(source, R.id.teleplay_select_tv, "field 'mTeleplaySelectTv'", TextView.class);
    target.mTeleplayNameTv = Utils.findRequiredViewAsType(source, R.id.teleplay_name_tv, "field 'mTeleplayNameTv'", TextView.class);
    target.mTeleplayGatherNumTv = Utils.findRequiredViewAsType(source, R.id.teleplay_gather_num_tv, "field 'mTeleplayGatherNumTv'", TextView.class);
    target.mTeleplayDirectorTv = Utils.findRequiredViewAsType(source, R.id.teleplay_director_tv, "field 'mTeleplayDirectorTv'", TextView.class);
    target.mTeleplayTypeTv = Utils.findRequiredViewAsType(source, R.id.teleplay_type_tv, "field 'mTeleplayTypeTv'", TextView.class);
    target.mTeleplayNumTv = Utils.findRequiredViewAsType(source, R.id.teleplay_num_tv, "field 'mTeleplayNumTv'", TextView.class);
    target.teleplayNumOtherTv = Utils.findRequiredViewAsType(source, R.id.teleplay_num_other_tv, "field 'teleplayNumOtherTv'", TextView.class);
    target.mTeleplayInfoOtherLy = Utils.findRequiredViewAsType(source, R.id.teleplay_info_other_ly, "field 'mTeleplayInfoOtherLy'", LinearLayout.class);
    // The play text needs both a field and a click handler, so it is found once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.teleplay_play_tv, "field 'mTeleplayPlayTv' and method 'onClick'");
    target.mTeleplayPlayTv = Utils.castView(view, R.id.teleplay_play_tv, "field 'mTeleplayPlayTv'", TextView.class);
    playTvView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which limits duplicate starts of
    // AudioPlayActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon routes to the same onClick, so either control starts playback.
    view = Utils.findRequiredView(source, R.id.teleplay_play_im, "field 'mTeleplayPlayIm' and method 'onClick'");
    target.mTeleplayPlayIm = Utils.castView(view, R.id.teleplay_play_im, "field 'mTeleplayPlayIm'", ImageView.class);
    playImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTeleplayInfoOtherTv = Utils.findRequiredViewAsType(source, R.id.teleplay_info_other_tv, "field 'mTeleplayInfoOtherTv'", ExtendTextView.class);
    target.linesTv = Utils.findRequiredViewAsType(source, R.id.lines_tv, "field 'linesTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mPlayLy = Utils.findRequiredViewAsType(source, R.id.play_ly, "field 'mPlayLy'", LinearLayout.class);
    target.mTeleplayLikeTv = Utils.findRequiredViewAsType(source, R.id.teleplay_like_tv, "field 'mTeleplayLikeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AsideDetailsActivity target = this.target;
    // A second unbind fails with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mMovieInfoTv = null;
    target.mTeleplayRv = null;
    target.mTeleplayActorTv = null;
    target.mTeleplayInfoLy = null;
    target.mTeleplaySelectTv = null;
    target.mTeleplayNameTv = null;
    target.mTeleplayGatherNumTv = null;
    target.mTeleplayDirectorTv = null;
    target.mTeleplayTypeTv = null;
    target.mTeleplayNumTv = null;
    target.teleplayNumOtherTv = null;
    target.mTeleplayInfoOtherLy = null;
    target.mTeleplayPlayTv = null;
    target.mTeleplayPlayIm = null;
    target.mTeleplayInfoOtherTv = null;
    target.linesTv = null;
    target.mScrollView = null;
    target.mPlayLy = null;
    target.mTeleplayLikeTv = null;

    // Removing the listeners stops them from calling into the activity after unbinding.
    playTvView.setOnClickListener(null);
    playTvView = null;
    playImView.setOnClickListener(null);
    playImView = null;
  }
}
