/*
 * Finds the four SwitchCompat views of IndividuationActivity by id in the given root view and
 * assigns them to its fields. unbind sets them back to null and throws if it is called a second
 * time.
 */
package com.rz.cjr.mine.activity;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class IndividuationActivity_ViewBinding implements Unbinder {
  private IndividuationActivity target;

  public IndividuationActivity_ViewBinding(IndividuationActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set first. A
    // missing view, or one of another type, fails inside findRequiredViewAsType.
    this(target, target.getWindow().getDecorView());
  }

  public IndividuationActivity_ViewBinding(IndividuationActivity target, View source) {
    this.target = target;

    target.mBackgroundPlaySw = Utils.findRequiredViewAsType(source, R.id.back_play_sw, "field 'mBackgroundPlaySw'", SwitchCompat.class);
    target.mPlayVideoSw = Utils.findRequiredViewAsType(source, R.id.play_video_sw, "field 'mPlayVideoSw'", SwitchCompat.class);
    target.mAutoPlaySw = Utils.findRequiredViewAsType(source, R.id.auto_play_sw, "field 'mAutoPlaySw'", SwitchCompat.class);
    target.mGxhtjSw = Utils.findRequiredViewAsType(source, R.id.gxhtj_sw, "field 'mGxhtjSw'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    IndividuationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundPlaySw = null;
    target.mPlayVideoSw = null;
    target.mAutoPlaySw = null;
    target.mGxhtjSw = null;
  }
}
