package com.rz.cjr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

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
public class ActivityLoginPlusBindingImpl extends ActivityLoginPlusBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Index in the array that mapBindings fills for each id; index 0 is the root, found by its
   * tag layout/activity_login_plus_0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.account_et, 1);
    sViewsWithIds.put(R.id.agreement_check, 2);
    sViewsWithIds.put(R.id.biometric_layout, 3);
    sViewsWithIds.put(R.id.braille_sso_account, 4);
    sViewsWithIds.put(R.id.braille_sso_layout, 5);
    sViewsWithIds.put(R.id.braille_sso_pwd, 6);
    sViewsWithIds.put(R.id.login_radio_group, 7);
    sViewsWithIds.put(R.id.pwd_edit, 8);
    sViewsWithIds.put(R.id.pwd_layout, 9);
  }

  @NonNull
  private final View mboundView0;

  public ActivityLoginPlusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityLoginPlusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (EditText) bindings[1], (CheckBox) bindings[2], (LinearLayout) bindings[3], (EditText) bindings[4], (LinearLayout) bindings[5], (EditText) bindings[6], (RadioGroup) bindings[7], (EditText) bindings[8], (LinearLayout) bindings[9]);
    this.mboundView0 = (View) bindings[0];
    // The tag only served to find the binding class; it is cleared as the generated code does.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
