/*
 * Binds CourseVideoPlayActivity's fields, including the video player view, the gather list,
 * several text views, a bar view and the content container. It sends taps on six views to the
 * activity's single onClick. Five of those views are also stored as fields, while the back image
 * is used only for its click. unbind throws on a second call; otherwise it nulls every bound field
 * and detaches each listener so the activity is released.
 */
package com.rz.cjr.service.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.rz.cjr.voice.CourseJzvdStdSpeed;

public class CourseVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private com.rz.cjr.service.activity.CourseVideoPlayActivity target;

  /**
   * Each of these fields holds a clickable view so that unbind can remove its listener.
   */
  private View likeNumClick;

  private View selectGatherClick;

  private View speedClick;

  private View definitionClick;

  private View favoriteClick;

  private View backClick;

  public CourseVideoPlayActivity_ViewBinding(com.rz.cjr.service.activity.CourseVideoPlayActivity target) {
    // Without an explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseVideoPlayActivity_ViewBinding(final com.rz.cjr.service.activity.CourseVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time, naming the quoted field, when the view is missing
    // or not of the given type.
    target.mGatherRv = Utils.findRequiredViewAsType(source, R.id.gather_rv, "field 'mGatherRv'", RecyclerView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPlayNumTv = Utils.findRequiredViewAsType(source, R.id.play_num_tv, "field 'mPlayNumTv'", TextView.class);
    // For a view that is both a field and a click target, one lookup serves both: the raw view is
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.like_num_tv, "field 'mLikeNumTv' and method 'onClick'");
    target.mLikeNumTv = Utils.castView(view, R.id.like_num_tv, "field 'mLikeNumTv'", TextView.class);
    likeNumClick = view;
    // The debounced listener forwards the tap, and every clickable view here forwards to the same
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The player view must be a CourseJzvdStdSpeed, or binding fails.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", CourseJzvdStdSpeed.class);
    target.mMovieDirectorTv = Utils.findRequiredViewAsType(source, R.id.movie_director_tv, "field 'mMovieDirectorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_gather_tv, "field 'mSelectGatherTv' and method 'onClick'");
    target.mSelectGatherTv = Utils.castView(view, R.id.select_gather_tv, "field 'mSelectGatherTv'", TextView.class);
    selectGatherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mBarView is bound as a plain View, with no type check.
    target.mBarView = Utils.findRequiredView(source, R.id.mBarView, "field 'mBarView'");
    target.mContentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'mContentLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.speed_tv, "field 'mSpeedTv' and method 'onClick'");
    target.mSpeedTv = Utils.castView(view, R.id.speed_tv, "field 'mSpeedTv'", TextView.class);
    speedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mDefinitionTv is bound from the view with id definition_tv_1.
    view = Utils.findRequiredView(source, R.id.definition_tv_1, "field 'mDefinitionTv' and method 'onClick'");
    target.mDefinitionTv = Utils.castView(view, R.id.definition_tv_1, "field 'mDefinitionTv'", TextView.class);
    definitionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_num_tv, "field 'mFavoriteTv' and method 'onClick'");
    target.mFavoriteTv = Utils.castView(view, R.id.favorite_num_tv, "field 'mFavoriteTv'", TextView.class);
    favoriteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_im has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back_im, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    com.rz.cjr.service.activity.CourseVideoPlayActivity target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity stops referring to the layout's views.
    target.mGatherRv = null;
    target.mNameTv = null;
    target.mPlayNumTv = null;
    target.mLikeNumTv = null;
    target.jzVideo = null;
    target.mMovieDirectorTv = null;
    target.mSelectGatherTv = null;
    target.mBarView = null;
    target.mContentLy = null;
    target.mSpeedTv = null;
    target.mDefinitionTv = null;
    target.mFavoriteTv = null;

    // Each listener is detached before its view reference is dropped, so no view keeps a callback
    // into the activity.
    likeNumClick.setOnClickListener(null);
    likeNumClick = null;
    selectGatherClick.setOnClickListener(null);
    selectGatherClick = null;
    speedClick.setOnClickListener(null);
    speedClick = null;
    definitionClick.setOnClickListener(null);
    definitionClick = null;
    favoriteClick.setOnClickListener(null);
    favoriteClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
