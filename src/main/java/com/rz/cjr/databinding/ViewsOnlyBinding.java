package com.rz.cjr.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand: the part the data-binding compiler repeats in every generated *BindingImpl of a
 * layout that declares no variables and no binding expressions, so there is nothing to execute and
 * a binding only finds its views.
 */
public abstract class ViewsOnlyBinding extends ViewDataBinding {

  /**
   * Every bit set means every binding is dirty; invalidateAll and executeBindings keep it in step.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  protected ViewsOnlyBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The layout has no variable, so none is set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /**
   * No observable field is registered, so no change is ever reported here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
