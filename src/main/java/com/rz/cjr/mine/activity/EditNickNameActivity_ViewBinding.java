/*
 * Binds EditNickNameActivity's edtNickName, ivClearTxt and mRightTxt and sends clicks on the last
 * two to its onClick method. unbind clears the fields and listeners and throws if called twice.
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

public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  private View ivClearTxtView;

  private View mRightTxtView;

  public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when the id is missing from source, naming the field in the
   * message.
   */
  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'edtNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClearTxt, "field 'ivClearTxt' and method 'onClick'");
    target.ivClearTxt = Utils.castView(view, R.id.ivClearTxt, "field 'ivClearTxt'", ImageView.class);
    ivClearTxtView = view;
    // The debounced listener ignores rapid repeat taps on the clear icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRightTxt, "field 'mRightTxt' and method 'onClick'");
    target.mRightTxt = Utils.castView(view, R.id.mRightTxt, "field 'mRightTxt'", TextView.class);
    mRightTxtView = view;
    // Debouncing also keeps a double tap on confirm from setting the result and finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNickName = null;
    target.ivClearTxt = null;
    target.mRightTxt = null;

    // Detaching the listeners drops the views' references to the activity, so the two view fields
    // are also cleared.
    ivClearTxtView.setOnClickListener(null);
    ivClearTxtView = null;
    mRightTxtView.setOnClickListener(null);
    mRightTxtView = null;
  }
}
