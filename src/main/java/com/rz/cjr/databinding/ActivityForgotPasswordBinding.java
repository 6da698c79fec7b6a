package com.rz.cjr.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.rz.cjr.weight.CountDownTextView;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/activity_forgot_password.xml. Each field is a view of that layout with an id the code
 * uses, named after the id in camelCase. DataBindingUtil hands out
 * ActivityForgotPasswordBindingImpl, made by com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class ActivityForgotPasswordBinding extends ViewsOnlyBinding {
  @NonNull
  public final CountDownTextView countDown;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final EditText pwdTwo;

  @NonNull
  public final EditText verifyCode;

  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, CountDownTextView countDown, EditText phone, EditText pwd, EditText pwdTwo, EditText verifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDown = countDown;
    this.phone = phone;
    this.pwd = pwd;
    this.pwdTwo = pwdTwo;
    this.verifyCode = verifyCode;
  }
}
