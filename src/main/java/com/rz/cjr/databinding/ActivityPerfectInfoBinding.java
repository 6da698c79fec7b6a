package com.rz.cjr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rz.cjr.weight.CountDownTextView;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/activity_perfect_info.xml. Each field is a view of that layout with an id the code
 * uses, named after the id in camelCase. DataBindingUtil hands out ActivityPerfectInfoBindingImpl,
 * made by com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class ActivityPerfectInfoBinding extends ViewsOnlyBinding {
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

  @NonNull
  public final LinearLayout verifyCodeLayout;

  @NonNull
  public final TextView verifyCodeTitle;

  protected ActivityPerfectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, CountDownTextView countDown, EditText disabledCard, EditText idCard, EditText phone, EditText pwd, EditText userName, EditText verifyCode, LinearLayout verifyCodeLayout, TextView verifyCodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDown = countDown;
    this.disabledCard = disabledCard;
    this.idCard = idCard;
    this.phone = phone;
    this.pwd = pwd;
    this.userName = userName;
    this.verifyCode = verifyCode;
    this.verifyCodeLayout = verifyCodeLayout;
    this.verifyCodeTitle = verifyCodeTitle;
  }
}
