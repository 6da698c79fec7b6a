package com.rz.cjr.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/activity_account_info.xml. Each field is a view of that layout with an id the code
 * uses, named after the id in camelCase. DataBindingUtil hands out ActivityAccountInfoBindingImpl,
 * made by com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class ActivityAccountInfoBinding extends ViewsOnlyBinding {
  protected ActivityAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
