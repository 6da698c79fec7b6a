/*
 * Looks up SearchActivity's views in a source view, assigns the typed ones to the activity's
 * fields, and gives linear_right and linear_back debounced listeners that both call the activity's
 * onClick with the clicked view. A missing view, or a view of the wrong type, throws in the
 * constructor and stops the remaining lookups. unbind nulls the fields and then uses the two views
 * kept here to remove their listeners.
 */
package com.rz.cjr.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonor.common_lib.weight.TagContainerLayout;
import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchActivity's twelve views and routes linear_right and linear_back clicks to onClick.
 * unbind reverses every step and may run only once.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can detach their listeners; linear_back has no field in the activity.
   */
  private View linearRightView;
  private View linearBackView;

  /**
   * Uses the decor view, so setContentView must already have run.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The id search_tv is bound to an EditText field, so the lookup throws unless the layout
    // declares an EditText, or a subclass of it, under that id.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'mSearchEt'", EditText.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
    // linear_right needs both a field and a listener, so it is found once as a plain View, cast
    // for the field and kept in linearRightView for unbind.
    view = Utils.findRequiredView(source, R.id.linear_right, "field 'mLinearRight' and method 'onClick'");
    target.mLinearRight = Utils.castView(view, R.id.linear_right, "field 'mLinearRight'", LinearLayout.class);
    linearRightView = view;
    // A debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mSearchRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Two TagContainerLayout views are bound under different ids, tagContainerLayout and
    // history_tl, and each must exist in the layout.
    target.mTagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagContainerLayout, "field 'mTagContainerLayout'", TagContainerLayout.class);
    target.mHistoryTl = Utils.findRequiredViewAsType(source, R.id.history_tl, "field 'mHistoryTl'", TagContainerLayout.class);
    target.mHotSearchLy = Utils.findRequiredViewAsType(source, R.id.hot_search_ly, "field 'mHotSearchLy'", LinearLayout.class);
    target.mHistoryFy = Utils.findRequiredViewAsType(source, R.id.history_fy, "field 'mHistoryFy'", FrameLayout.class);
    target.mRecordIm = Utils.findRequiredViewAsType(source, R.id.record_im, "field 'mRecordIm'", ImageView.class);
    target.mRecordTv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'mRecordTv'", TextView.class);
    target.mRecordRl = Utils.findRequiredViewAsType(source, R.id.record_rl, "field 'mRecordRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_back, "method 'onClick'");
    linearBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mResultTv = null;
    target.mLinearRight = null;
    target.mSearchRv = null;
    target.refreshLayout = null;
    target.mTagContainerLayout = null;
    target.mHistoryTl = null;
    target.mHotSearchLy = null;
    target.mHistoryFy = null;
    target.mRecordIm = null;
    target.mRecordTv = null;
    target.mRecordRl = null;

    // The listeners capture target, so removing them keeps a view that outlives the binding from
    // holding the activity.
    linearRightView.setOnClickListener(null);
    linearRightView = null;
    linearBackView.setOnClickListener(null);
    linearBackView = null;
  }
}
