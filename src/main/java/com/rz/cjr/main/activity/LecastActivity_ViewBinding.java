/*
 * Binds the content LinearLayout into LecastActivity.mContentView, searching the decor view when
 * no source view is given. unbind clears that field and the target, and throws
 * IllegalStateException on a second call.
 */
package com.rz.cjr.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class LecastActivity_ViewBinding implements Unbinder {
  private LecastActivity target;

  public LecastActivity_ViewBinding(LecastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LecastActivity_ViewBinding(LecastActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an exception if the layout lacks this id.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LecastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
