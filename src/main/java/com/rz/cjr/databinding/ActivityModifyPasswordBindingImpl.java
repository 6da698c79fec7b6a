package com.rz.cjr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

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
public class ActivityModifyPasswordBindingImpl extends ActivityModifyPasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Index in the array that mapBindings fills for each id; index 0 is the root, found by its
   * tag layout/activity_modify_password_0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.new_pwd, 1);
    sViewsWithIds.put(R.id.new_pwd_two, 2);
    sViewsWithIds.put(R.id.old_pwd, 3);
  }

  @NonNull
  private final View mboundView0;

  public ActivityModifyPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityModifyPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3]);
    this.mboundView0 = (View) bindings[0];
    // The tag only served to find the binding class; it is cleared as the generated code does.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
