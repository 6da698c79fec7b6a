package com.rz.cjr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rz.cjr.R;
import com.rz.cjr.weight.CountDownTextView;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/dialog_unregister_verify.xml. Each field is a view of that layout with an id the code
 * uses, named after the id in camelCase. DataBindingUtil hands out
 * DialogUnregisterVerifyBindingImpl, made by com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class DialogUnregisterVerifyBinding extends ViewsOnlyBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final CountDownTextView countDown;

  @NonNull
  public final TextView phone;

  @NonNull
  public final EditText verifyCode;

  protected DialogUnregisterVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelBtn, TextView confirmBtn, CountDownTextView countDown, TextView phone, EditText verifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.countDown = countDown;
    this.phone = phone;
    this.verifyCode = verifyCode;
  }

  /**
   * Inflates res/layout/dialog_unregister_verify.xml with no parent. The caller sets getRoot() as
   * its content.
   */
  @NonNull
  public static DialogUnregisterVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogUnregisterVerifyBinding>inflateInternal(inflater, R.layout.dialog_unregister_verify, null, false, DataBindingUtil.getDefaultComponent());
  }
}
