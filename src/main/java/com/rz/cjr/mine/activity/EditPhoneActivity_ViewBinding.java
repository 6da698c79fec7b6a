/*
 * Binds EditPhoneActivity's phone field, clear icon and confirm button, and sends clicks on the
 * latter two to its onClick method. unbind undoes this once.
 */
package com.rz.cjr.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  private View ivClearTxtView;

  private View mRightTxtView;

  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The phone field is looked up by R.id.edtNickName, but the error text names it edtPhone.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClearTxt, "field 'ivClearTxt' and method 'onClick'");
    target.ivClearTxt = Utils.castView(view, R.id.ivClearTxt, "field 'ivClearTxt'", ImageView.class);
    ivClearTxtView = view;
    // Debounced so a quick double tap on the clear icon is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRightTxt, "field 'mRightTxt' and method 'onClick'");
    target.mRightTxt = Utils.castView(view, R.id.mRightTxt, "field 'mRightTxt'", TextView.class);
    mRightTxtView = view;
    // Debouncing keeps the result from being set and finish called twice on a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPhoneActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.ivClearTxt = null;
    target.mRightTxt = null;

    // Removing the listeners leaves the views with no reference to the activity.
    ivClearTxtView.setOnClickListener(null);
    ivClearTxtView = null;
    mRightTxtView.setOnClickListener(null);
    mRightTxtView = null;
  }
}
