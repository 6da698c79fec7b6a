package com.rz.cjr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.rz.cjr.weight.CountDownTextView;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/activity_register.xml. Each field is a view of that layout with an id the code uses,
 * named after the id in camelCase. DataBindingUtil hands out ActivityRegisterBindingImpl, made by
 * com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class ActivityRegisterBinding extends ViewsOnlyBinding {
  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final EditText confirmPwd;

  @NonNull
  public final CountDownTextView countDown;

  @NonNull
  public final EditText disabledCard;

  @NonNull
  public final EditText idCard;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText verifyCode;

  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agreementCheck, EditText confirmPwd, CountDownTextView countDown, EditText disabledCard, EditText idCard, EditText phone, EditText pwd, EditText userName, EditText verifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheck = agreementCheck;
    this.confirmPwd = confirmPwd;
    this.countDown = countDown;
    this.disabledCard = disabledCard;
    this.idCard = idCard;
    this.phone = phone;
    this.pwd = pwd;
    this.userName = userName;
    this.verifyCode = verifyCode;
  }
}
