package com.rz.cjr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/activity_see_history.xml. Each field is a view of that layout with an id the code
 * uses, named after the id in camelCase. DataBindingUtil hands out ActivitySeeHistoryBindingImpl,
 * made by com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class ActivitySeeHistoryBinding extends ViewsOnlyBinding {
  @NonNull
  public final RecyclerView listLayout;

  protected ActivitySeeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLayout = listLayout;
  }
}
