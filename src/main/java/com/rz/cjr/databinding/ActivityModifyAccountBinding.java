package com.rz.cjr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/activity_modify_account.xml. Each field is a view of that layout with an id the code
 * uses, named after the id in camelCase. DataBindingUtil hands out
 * ActivityModifyAccountBindingImpl, made by com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class ActivityModifyAccountBinding extends ViewsOnlyBinding {
  @NonNull
  public final EditText disabledCard;

  @NonNull
  public final EditText idCard;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final EditText userName;

  protected ActivityModifyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText disabledCard, EditText idCard, LinearLayout infoLayout, LinearLayout successLayout, EditText userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disabledCard = disabledCard;
    this.idCard = idCard;
    this.infoLayout = infoLayout;
    this.successLayout = successLayout;
    this.userName = userName;
  }
}
