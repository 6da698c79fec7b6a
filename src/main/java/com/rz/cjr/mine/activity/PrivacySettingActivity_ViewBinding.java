/*
 * Binds the two switches of the privacy-settings layout to the activity's fields and clears them
 * on unbind. Neither switch gets a listener here. A second unbind throws IllegalStateException
 * because the first one nulls the target.
 */
package com.rz.cjr.mine.activity;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  /**
   * Searches the window's decor view, so the layout must already be set.
   */
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
    this.target = target;

    target.mMessageSw = Utils.findRequiredViewAsType(source, R.id.message_sw, "field 'mMessageSw'", SwitchCompat.class);
    target.mMobileMsgSw = Utils.findRequiredViewAsType(source, R.id.mobile_message_sw, "field 'mMobileMsgSw'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    PrivacySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageSw = null;
    target.mMobileMsgSw = null;
  }
}
