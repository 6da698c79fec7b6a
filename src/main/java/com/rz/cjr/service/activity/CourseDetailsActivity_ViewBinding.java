/*
 * Binds CourseDetailsActivity's header texts, scroll view, playlist, content container and play
 * button to their views, and routes taps on the play button to onClick. unbind clears every field
 * and detaches the listener.
 */
package com.rz.cjr.service.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  private View coursePlayBtClick;

  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Without an explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time, naming the quoted field, if the view is missing or
    // of another type.
    target.mCourseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'mCourseRv'", RecyclerView.class);
    target.mCourseTitleTv = Utils.findRequiredViewAsType(source, R.id.course_title_tv, "field 'mCourseTitleTv'", TextView.class);
    target.mLikeNumTv = Utils.findRequiredViewAsType(source, R.id.like_num_tv, "field 'mLikeNumTv'", TextView.class);
    target.mCourseNumTv = Utils.findRequiredViewAsType(source, R.id.course_num_tv, "field 'mCourseNumTv'", TextView.class);
    target.mCoursePlayNumTv = Utils.findRequiredViewAsType(source, R.id.course_play_num_tv, "field 'mCoursePlayNumTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mCourseListNumTv = Utils.findRequiredViewAsType(source, R.id.course_list_num_tv, "field 'mCourseListNumTv'", TextView.class);
    View view;
    // The play button is looked up once, then cast for the field and kept for its click listener.
    view = Utils.findRequiredView(source, R.id.course_play_bt, "field 'mCoursePlayBt' and method 'onClick'");
    target.mCoursePlayBt = Utils.castView(view, R.id.course_play_bt, "field 'mCoursePlayBt'", Button.class);
    coursePlayBtClick = view;
    // The debounced listener forwards the tap to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'mContentLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer refers to the layout's views.
    target.mCourseRv = null;
    target.mCourseTitleTv = null;
    target.mLikeNumTv = null;
    target.mCourseNumTv = null;
    target.mCoursePlayNumTv = null;
    target.mScrollView = null;
    target.mCourseListNumTv = null;
    target.mCoursePlayBt = null;
    target.mContentLy = null;

    // Removes the listener so the button no longer holds this binding and, through it, the
    // activity.
    coursePlayBtClick.setOnClickListener(null);
    coursePlayBtClick = null;
  }
}
