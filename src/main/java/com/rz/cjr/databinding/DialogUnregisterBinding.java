package com.rz.cjr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rz.cjr.R;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/dialog_unregister.xml. Each field is a view of that layout with an id the code uses,
 * named after the id in camelCase. DataBindingUtil hands out DialogUnregisterBindingImpl, made by
 * com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class DialogUnregisterBinding extends ViewsOnlyBinding {
  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final TextView cancelAgreement;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  protected DialogUnregisterBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agreementCheck, TextView cancelAgreement, TextView cancelBtn, TextView confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheck = agreementCheck;
    this.cancelAgreement = cancelAgreement;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
  }

  /**
   * Inflates res/layout/dialog_unregister.xml with no parent. The caller sets getRoot() as its
   * content.
   */
  @NonNull
  public static DialogUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogUnregisterBinding>inflateInternal(inflater, R.layout.dialog_unregister, null, false, DataBindingUtil.getDefaultComponent());
  }
}
