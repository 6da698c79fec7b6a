package com.rz.cjr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rz.cjr.R;
import com.rz.cjr.weight.CountDownTextView;

/**
 * Written by hand in place of the class the data-binding compiler generates. The layout declares
 * no variables and no binding expressions, so there is nothing to execute: the binding only
 * finds its views.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Index in the array that mapBindings fills for each id; index 0 is the root, found by its
   * tag layout/activity_register_0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.agreement_check, 1);
    sViewsWithIds.put(R.id.confirm_pwd, 2);
    sViewsWithIds.put(R.id.count_down, 3);
    sViewsWithIds.put(R.id.disabled_card, 4);
    sViewsWithIds.put(R.id.id_card, 5);
    sViewsWithIds.put(R.id.phone, 6);
    sViewsWithIds.put(R.id.pwd, 7);
    sViewsWithIds.put(R.id.user_name, 8);
    sViewsWithIds.put(R.id.verify_code, 9);
  }

  @NonNull
  private final View mboundView0;

  public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[1], (EditText) bindings[2], (CountDownTextView) bindings[3], (EditText) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[8], (EditText) bindings[9]);
    this.mboundView0 = (View) bindings[0];
    // The tag only served to find the binding class; it is cleared as the generated code does.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
