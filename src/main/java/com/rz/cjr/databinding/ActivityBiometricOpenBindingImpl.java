package com.rz.cjr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rz.cjr.R;

/**
 * Written by hand in place of the class the data-binding compiler generates. The layout declares
 * no variables and no binding expressions, so there is nothing to execute: the binding only
 * finds its views.
 */
public class ActivityBiometricOpenBindingImpl extends ActivityBiometricOpenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Index in the array that mapBindings fills for each id; index 0 is the root, found by its
   * tag layout/activity_biometric_open_0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.agreement_check, 1);
    sViewsWithIds.put(R.id.close_layout, 2);
    sViewsWithIds.put(R.id.has_open_layout, 3);
    sViewsWithIds.put(R.id.open_layout, 4);
  }

  @NonNull
  private final View mboundView0;

  public ActivityBiometricOpenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityBiometricOpenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4]);
    this.mboundView0 = (View) bindings[0];
    // The tag only served to find the binding class; it is cleared as the generated code does.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
