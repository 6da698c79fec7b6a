/*
 * Looks up the feedback activity's content EditText and character-count TextView by id and stores
 * them in its fields. It also wires the right-hand title text to the activity's onClick through a
 * debouncing listener, which drops rapid repeat taps. unbind reverses all of this and may run only
 * once.
 */
package com.rz.cjr.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rz.cjr.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View rightTxtView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.edtWorkContent = Utils.findRequiredViewAsType(source, R.id.edtWorkContent, "field 'edtWorkContent'", EditText.class);
    target.tvTxtNum = Utils.findRequiredViewAsType(source, R.id.tvTxtNum, "field 'tvTxtNum'", TextView.class);
    // Kept in a field so that unbind can remove the listener from this same view.
    view = Utils.findRequiredView(source, R.id.mRightTxt, "method 'onClick'");
    rightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtWorkContent = null;
    target.tvTxtNum = null;

    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
  }
}
