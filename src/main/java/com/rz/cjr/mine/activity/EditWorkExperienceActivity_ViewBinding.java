/*
 * Connects EditWorkExperienceActivity to its layout. It looks up each annotated view by id,
 * assigns it to the matching field, and attaches click listeners to the delete and confirm views
 * that forward to the activity's onClick. unbind reverses all of this and may only be called once.
 */
package com.rz.cjr.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class EditWorkExperienceActivity_ViewBinding implements Unbinder {
  private EditWorkExperienceActivity target;

  private View delWorkView;
  private View rightTxtView;

  public EditWorkExperienceActivity_ViewBinding(EditWorkExperienceActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public EditWorkExperienceActivity_ViewBinding(EditWorkExperienceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has a different
    // type, so a layout change shows up at bind time.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", EditText.class);
    target.rlCompanyName = Utils.findRequiredViewAsType(source, R.id.rlCompanyName, "field 'rlCompanyName'", RelativeLayout.class);
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tvJobName, "field 'tvJobName'", EditText.class);
    target.rlJobName = Utils.findRequiredViewAsType(source, R.id.rlJobName, "field 'rlJobName'", RelativeLayout.class);
    target.inWorkYear = Utils.findRequiredViewAsType(source, R.id.inWorkYear, "field 'inWorkYear'", TextView.class);
    target.inWorkMonth = Utils.findRequiredViewAsType(source, R.id.inWorkMonth, "field 'inWorkMonth'", TextView.class);
    target.inWorkDay = Utils.findRequiredViewAsType(source, R.id.inWorkDay, "field 'inWorkDay'", TextView.class);
    target.outWorkYear = Utils.findRequiredViewAsType(source, R.id.outWorkYear, "field 'outWorkYear'", TextView.class);
    target.outWorkMonth = Utils.findRequiredViewAsType(source, R.id.outWorkMonth, "field 'outWorkMonth'", TextView.class);
    target.outWorkDay = Utils.findRequiredViewAsType(source, R.id.outWorkDay, "field 'outWorkDay'", TextView.class);
    target.edtWorkContent = Utils.findRequiredViewAsType(source, R.id.edtWorkContent, "field 'edtWorkContent'", EditText.class);
    target.tvTxtNum = Utils.findRequiredViewAsType(source, R.id.tvTxtNum, "field 'tvTxtNum'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // The delete view is both stored in mDelWorkTv and given a click handler, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.del_work_tv, "field 'mDelWorkTv' and method 'onClick'");
    target.mDelWorkTv = Utils.castView(view, R.id.del_work_tv, "field 'mDelWorkTv'", TextView.class);
    delWorkView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm view has no field and is kept only in rightTxtView, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.mRightTxt, "method 'onClick'");
    rightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditWorkExperienceActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running with null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.rlCompanyName = null;
    target.tvJobName = null;
    target.rlJobName = null;
    target.inWorkYear = null;
    target.inWorkMonth = null;
    target.inWorkDay = null;
    target.outWorkYear = null;
    target.outWorkMonth = null;
    target.outWorkDay = null;
    target.edtWorkContent = null;
    target.tvTxtNum = null;
    target.rootView = null;
    target.mScrollView = null;
    target.mDelWorkTv = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views stop
    // pointing back to the activity.
    delWorkView.setOnClickListener(null);
    delWorkView = null;
    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
  }
}
