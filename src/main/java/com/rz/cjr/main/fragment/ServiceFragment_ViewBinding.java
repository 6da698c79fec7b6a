/*
 * Binds ServiceFragment's one RecyclerView from the root view, throwing if serviceRv is missing,
 * and clears that field in unbind, which may run only once.
 */
package com.rz.cjr.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.mServiceRv = Utils.findRequiredViewAsType(source, R.id.serviceRv, "field 'mServiceRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceRv = null;
  }
}
