/*
 * Fills MessageFragment's seven view fields by id from the given view in the constructor, and
 * unbind nulls each of them so the fragment stops holding the views.
 */
package com.rz.cjr.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * source must already contain each id; a missing view or a wrong type makes the lookup fail.
   */
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView is used with no type argument, since mLines is a plain View.
    target.mLines = Utils.findRequiredView(source, R.id.mLines, "field 'mLines'");
    target.mRightTxt = Utils.findRequiredViewAsType(source, R.id.mRightTxt, "field 'mRightTxt'", TextView.class);
    target.mMessageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'mMessageRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMessageNoDataTv = Utils.findRequiredViewAsType(source, R.id.message_no_data_tv, "field 'mMessageNoDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second call throws because target is cleared on the first; the local copy is then used to
    // null the fields after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearBack = null;
    target.mTvTitle = null;
    target.mLines = null;
    target.mRightTxt = null;
    target.mMessageRv = null;
    target.mRefreshLayout = null;
    target.mMessageNoDataTv = null;
  }
}
