package com.rz.cjr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/activity_login_plus.xml. Each field is a view of that layout with an id the code uses,
 * named after the id in camelCase. DataBindingUtil hands out ActivityLoginPlusBindingImpl, made by
 * com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class ActivityLoginPlusBinding extends ViewsOnlyBinding {
  @NonNull
  public final EditText accountEt;

  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final LinearLayout biometricLayout;

  @NonNull
  public final EditText brailleSsoAccount;

  @NonNull
  public final LinearLayout brailleSsoLayout;

  @NonNull
  public final EditText brailleSsoPwd;

  @NonNull
  public final RadioGroup loginRadioGroup;

  @NonNull
  public final EditText pwdEdit;

  @NonNull
  public final LinearLayout pwdLayout;

  protected ActivityLoginPlusBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText accountEt, CheckBox agreementCheck, LinearLayout biometricLayout, EditText brailleSsoAccount, LinearLayout brailleSsoLayout, EditText brailleSsoPwd, RadioGroup loginRadioGroup, EditText pwdEdit, LinearLayout pwdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEt = accountEt;
    this.agreementCheck = agreementCheck;
    this.biometricLayout = biometricLayout;
    this.brailleSsoAccount = brailleSsoAccount;
    this.brailleSsoLayout = brailleSsoLayout;
    this.brailleSsoPwd = brailleSsoPwd;
    this.loginRadioGroup = loginRadioGroup;
    this.pwdEdit = pwdEdit;
    this.pwdLayout = pwdLayout;
  }
}
