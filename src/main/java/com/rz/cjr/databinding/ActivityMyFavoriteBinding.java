package com.rz.cjr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in place of the class the data-binding compiler generates for
 * res/layout/activity_my_favorite.xml. Each field is a view of that layout with an id the code
 * uses, named after the id in camelCase. DataBindingUtil hands out ActivityMyFavoriteBindingImpl,
 * made by com.rz.cjr.DataBinderMapperImpl.
 */
public abstract class ActivityMyFavoriteBinding extends ViewsOnlyBinding {
  @NonNull
  public final RecyclerView listLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected ActivityMyFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listLayout, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLayout = listLayout;
    this.refreshLayout = refreshLayout;
  }
}
