/*
 * Binds EditLabelActivity's views from the window and routes clicks on mRightTxt and btn_add_tag
 * to its single onClick method. unbind reverses all of it.
 */
package com.rz.cjr.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonor.common_lib.weight.TagContainerLayout;
import com.rz.cjr.R;

public class EditLabelActivity_ViewBinding implements Unbinder {
  private EditLabelActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View mRightTxtView;

  private View btnAddTagView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public EditLabelActivity_ViewBinding(EditLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditLabelActivity_ViewBinding(final EditLabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.mRightTxt, "field 'mRightTxt' and method 'onClick'");
    target.mRightTxt = Utils.castView(view, R.id.mRightTxt, "field 'mRightTxt'", TextView.class);
    mRightTxtView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap cannot add a tag twice
    // or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtLabel = Utils.findRequiredViewAsType(source, R.id.edtLabel, "field 'edtLabel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_tag, "field 'btnAddTag' and method 'onClick'");
    target.btnAddTag = Utils.castView(view, R.id.btn_add_tag, "field 'btnAddTag'", TextView.class);
    btnAddTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagContainerLayout, "field 'tagContainerLayout'", TagContainerLayout.class);
    target.tvLabelCount = Utils.findRequiredViewAsType(source, R.id.tvLabelCount, "field 'tvLabelCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EditLabelActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightTxt = null;
    target.edtLabel = null;
    target.btnAddTag = null;
    target.tagContainerLayout = null;
    target.tvLabelCount = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    mRightTxtView.setOnClickListener(null);
    mRightTxtView = null;
    btnAddTagView.setOnClickListener(null);
    btnAddTagView = null;
  }
}
