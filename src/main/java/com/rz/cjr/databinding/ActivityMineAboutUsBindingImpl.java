package com.rz.cjr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in place of the class the data-binding compiler generates. The layout declares
 * no variables and no binding expressions, so there is nothing to execute: the binding only
 * finds its views.
 */
public class ActivityMineAboutUsBindingImpl extends ActivityMineAboutUsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Index in the array that mapBindings fills for each id; index 0 is the root, found by its
   * tag layout/activity_mine_about_us_0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final View mboundView0;

  public ActivityMineAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActivityMineAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (View) bindings[0];
    // The tag only served to find the binding class; it is cleared as the generated code does.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
