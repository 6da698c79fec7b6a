package com.rz.cjr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/activity_biometric_open.xml. Each field is a view of that layout with an id the code
 * uses, named after the id in camelCase. DataBindingUtil hands out
 * ActivityBiometricOpenBindingImpl, made by com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class ActivityBiometricOpenBinding extends ViewsOnlyBinding {
  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LinearLayout hasOpenLayout;

  @NonNull
  public final LinearLayout openLayout;

  protected ActivityBiometricOpenBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agreementCheck, LinearLayout closeLayout, LinearLayout hasOpenLayout, LinearLayout openLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheck = agreementCheck;
    this.closeLayout = closeLayout;
    this.hasOpenLayout = hasOpenLayout;
    this.openLayout = openLayout;
  }
}
