/*
 * Connects VideoPlayActivity fields to the views of its playback screen and routes seven clickable
 * views to the activity's single onClick handler. The two-argument constructor finds each view by
 * id under a root view and stores it on the activity. For clickable views it also keeps the view
 * in a private field and installs a debouncing listener. unbind reverses both steps: it nulls the
 * activity fields, then detaches the listeners through the kept views. Because onClick receives
 * only the clicked view, the activity has to tell the seven sources apart by view id.
 */
package com.rz.cjr.theater.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonor.common_lib.weight.ExtendTextView;
import com.rz.cjr.R;
import com.rz.cjr.voice.JzvdStdSpeed;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, where null marks the binding as already
   * released.
   */
  private VideoPlayActivity target;

  /**
   * Private references to each clicked view exist so unbind can remove their listeners, including
   * on the two views that have no activity field.
   */
  private View definitionTv1ClickView;

  private View definitionTv2ClickView;

  private View likeNumTvClickView;

  private View favoriteNumTvClickView;

  private View speedTvClickView;

  private View selectGatherRlClickView;

  private View backImClickView;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Searches from the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view: it is fetched once, then cast into the field and given a
    // listener.
    View view;
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'mInfoTv'", ExtendTextView.class);
    target.mGatherRv = Utils.findRequiredViewAsType(source, R.id.gather_rv, "field 'mGatherRv'", RecyclerView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mGatherNumTv = Utils.findRequiredViewAsType(source, R.id.gather_num_tv, "field 'mGatherNumTv'", TextView.class);
    target.mPlayNumTv = Utils.findRequiredViewAsType(source, R.id.play_num_tv, "field 'mPlayNumTv'", TextView.class);
    // findRequiredView throws when the id is absent, and castView separately throws when the view
    // is not a TextView, so a layout change can break either step.
    view = Utils.findRequiredView(source, R.id.definition_tv_1, "field 'mDefinitionTv1' and method 'onClick'");
    target.mDefinitionTv1 = Utils.castView(view, R.id.definition_tv_1, "field 'mDefinitionTv1'", TextView.class);
    definitionTv1ClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks and calls doClick for the ones it lets
    // through, which forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous class captures the final target parameter, not this.target, so clicks keep
        // reaching the activity after unbind clears the field unless the listener is removed.
        target.onClick(clickedView);
      }
    });
    target.mDefinitionTitle1 = Utils.findRequiredViewAsType(source, R.id.definition_title_1, "field 'mDefinitionTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.definition_tv_2, "field 'mDefinitionTv2' and method 'onClick'");
    target.mDefinitionTv2 = Utils.castView(view, R.id.definition_tv_2, "field 'mDefinitionTv2'", TextView.class);
    definitionTv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mDefinitionTitle2 = Utils.findRequiredViewAsType(source, R.id.definition_title_2, "field 'mDefinitionTitle2'", TextView.class);
    target.mMovieDirectorTv = Utils.findRequiredViewAsType(source, R.id.movie_director_tv, "field 'mMovieDirectorTv'", TextView.class);
    target.mMovieTypeTv = Utils.findRequiredViewAsType(source, R.id.movie_type_tv, "field 'mMovieTypeTv'", TextView.class);
    target.mMovieActorTv = Utils.findRequiredViewAsType(source, R.id.movie_actor_tv, "field 'mMovieActorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.like_num_tv, "field 'mLikeNumTv' and method 'onClick'");
    target.mLikeNumTv = Utils.castView(view, R.id.like_num_tv, "field 'mLikeNumTv'", TextView.class);
    likeNumTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_num_tv, "field 'mFavoriteTv' and method 'onClick'");
    target.mFavoriteTv = Utils.castView(view, R.id.favorite_num_tv, "field 'mFavoriteTv'", TextView.class);
    favoriteNumTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mAllEpisodeTv = Utils.findRequiredViewAsType(source, R.id.all_episode_tv, "field 'mAllEpisodeTv'", TextView.class);
    target.mPlayNumOtherTv = Utils.findRequiredViewAsType(source, R.id.play_num_other_tv, "field 'mPlayNumOtherTv'", TextView.class);
    // The player is looked up as JzvdStdSpeed, so a different player class under this id fails
    // here.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStdSpeed.class);
    // Bound as a plain View with no type check, so any view type under this id is accepted.
    target.mBarView = Utils.findRequiredView(source, R.id.mBarView, "field 'mBarView'");
    target.episodeTitleTv = Utils.findRequiredViewAsType(source, R.id.episode_title_tv, "field 'episodeTitleTv'", TextView.class);
    target.infoLy = Utils.findRequiredViewAsType(source, R.id.info_ly, "field 'infoLy'", LinearLayout.class);
    target.mContentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'mContentLy'", LinearLayout.class);
    target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'mRecommendRv'", RecyclerView.class);
    target.mPlayNumRy = Utils.findRequiredViewAsType(source, R.id.play_num_ry, "field 'mPlayNumRy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.speed_tv, "field 'mSpeedTv' and method 'onClick'");
    target.mSpeedTv = Utils.castView(view, R.id.speed_tv, "field 'mSpeedTv'", TextView.class);
    speedTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mMovieDubTv = Utils.findRequiredViewAsType(source, R.id.movie_dub_tv, "field 'mMovieDubTv'", TextView.class);
    target.mMovieWriterTv = Utils.findRequiredViewAsType(source, R.id.movie_writer_tv, "field 'mMovieWriterTv'", TextView.class);
    target.mMovieSignTv = Utils.findRequiredViewAsType(source, R.id.movie_sign_tv, "field 'mMovieSignTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    // Only a click listener is bound here. The activity keeps no field for this view, so
    // selectGatherRlClickView is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.select_gather_rl, "method 'onClick'");
    selectGatherRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Also click-only: back_im has no activity field.
    view = Utils.findRequiredView(source, R.id.back_im, "method 'onClick'");
    backImClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of nulling fields and removing listeners does not matter, because this binding
    // holds the click views separately.
    target.mInfoTv = null;
    target.mGatherRv = null;
    target.mNameTv = null;
    target.mGatherNumTv = null;
    target.mPlayNumTv = null;
    target.mDefinitionTv1 = null;
    target.mDefinitionTitle1 = null;
    target.mDefinitionTv2 = null;
    target.mDefinitionTitle2 = null;
    target.mMovieDirectorTv = null;
    target.mMovieTypeTv = null;
    target.mMovieActorTv = null;
    target.mLikeNumTv = null;
    target.mFavoriteTv = null;
    target.mAllEpisodeTv = null;
    target.mPlayNumOtherTv = null;
    target.jzVideo = null;
    target.mBarView = null;
    target.episodeTitleTv = null;
    target.infoLy = null;
    target.mContentLy = null;
    target.mRecommendRv = null;
    target.mPlayNumRy = null;
    target.mSpeedTv = null;
    target.mMovieDubTv = null;
    target.mMovieWriterTv = null;
    target.mMovieSignTv = null;
    target.mScrollView = null;

    // Removing each listener stops later clicks from reaching the activity through the captured
    // target.
    definitionTv1ClickView.setOnClickListener(null);
    definitionTv1ClickView = null;
    definitionTv2ClickView.setOnClickListener(null);
    definitionTv2ClickView = null;
    likeNumTvClickView.setOnClickListener(null);
    likeNumTvClickView = null;
    favoriteNumTvClickView.setOnClickListener(null);
    favoriteNumTvClickView = null;
    speedTvClickView.setOnClickListener(null);
    speedTvClickView = null;
    selectGatherRlClickView.setOnClickListener(null);
    selectGatherRlClickView = null;
    backImClickView.setOnClickListener(null);
    backImClickView = null;
  }
}
