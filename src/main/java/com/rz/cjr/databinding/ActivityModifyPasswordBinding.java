package com.rz.cjr.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/activity_modify_password.xml. Each field is a view of that layout with an id the code
 * uses, named after the id in camelCase. DataBindingUtil hands out
 * ActivityModifyPasswordBindingImpl, made by com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class ActivityModifyPasswordBinding extends ViewsOnlyBinding {
  @NonNull
  public final EditText newPwd;

  @NonNull
  public final EditText newPwdTwo;

  @NonNull
  public final EditText oldPwd;

  protected ActivityModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText newPwd, EditText newPwdTwo, EditText oldPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newPwd = newPwd;
    this.newPwdTwo = newPwdTwo;
    this.oldPwd = oldPwd;
  }
}
