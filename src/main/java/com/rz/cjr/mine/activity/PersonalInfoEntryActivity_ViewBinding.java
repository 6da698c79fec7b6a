/*
 * Binds the personal-info activity's layout views to its fields and routes taps on eight of them
 * to the activity's single onClick(View) method, then undoes all of it on unbind. The constructor
 * looks up each id under the given root view, casts the view to the field's declared type and
 * assigns it. Views that also take clicks are kept in this object's own fields so unbind can later
 * remove their listeners. unbind clears the activity's 23 view fields and those listeners, and can
 * succeed only once per binding.
 */
package com.rz.cjr.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rz.cjr.R;

public class PersonalInfoEntryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value marks a binding that has already been
   * cleared.
   */
  private PersonalInfoEntryActivity target;

  /**
   * Each of these eight fields keeps a view that was given a click listener, so unbind can detach
   * it. photo_ly and city_rl are kept only here because the activity has no field for them.
   */
  private View rlMineNickNameView;

  private View rlMineSexView;

  private View rlMineDisabilityIntroView;

  private View rlMineSkillsView;

  private View tvConfirmSaveView;

  private View tvAddWorkView;

  private View photoLyView;

  private View cityRlView;

  /**
   * Uses the window's decor view as the root, so every id is searched for in the whole activity
   * window, and the layout must already be set on that window.
   */
  public PersonalInfoEntryActivity_ViewBinding(PersonalInfoEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the described field or method when the id is missing or
   * the view has another type. A layout change that drops or retypes one of these ids therefore
   * fails as soon as this constructor runs.
   */
  public PersonalInfoEntryActivity_ViewBinding(final PersonalInfoEntryActivity target, View source) {
    this.target = target;

    View view;
    target.mGobackImg = Utils.findRequiredViewAsType(source, R.id.mGobackImg, "field 'mGobackImg'", ImageView.class);
    target.linearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'linearBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For views that are both a field and a click target, the view is found once untyped, then
    // cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rlMineNickName, "field 'rlMineNickName' and method 'onClick'");
    target.rlMineNickName = Utils.castView(view, R.id.rlMineNickName, "field 'rlMineNickName'", RelativeLayout.class);
    rlMineNickNameView = view;
    // DebouncingOnClickListener collapses rapid repeated taps. The anonymous class captures the
    // final target, so the view holds a reference to the activity until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMineSex, "field 'rlMineSex' and method 'onClick'");
    target.rlMineSex = Utils.castView(view, R.id.rlMineSex, "field 'rlMineSex'", RelativeLayout.class);
    rlMineSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlMinePhone is bound without a click listener, unlike the rows around it.
    target.rlMinePhone = Utils.findRequiredViewAsType(source, R.id.rlMinePhone, "field 'rlMinePhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlMineDisabilityIntro, "field 'rlMineDisabilityIntro' and method 'onClick'");
    target.rlMineDisabilityIntro = Utils.castView(view, R.id.rlMineDisabilityIntro, "field 'rlMineDisabilityIntro'", RelativeLayout.class);
    rlMineDisabilityIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLabelContainer = Utils.findRequiredViewAsType(source, R.id.llLabelContainer, "field 'llLabelContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlMineSkills, "field 'rlMineSkills' and method 'onClick'");
    target.rlMineSkills = Utils.castView(view, R.id.rlMineSkills, "field 'rlMineSkills'", RelativeLayout.class);
    rlMineSkillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvWorkExperience = Utils.findRequiredViewAsType(source, R.id.rvWorkExperience, "field 'rvWorkExperience'", RecyclerView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tvMineName, "field 'tvMineName'", TextView.class);
    target.tvMineSex = Utils.findRequiredViewAsType(source, R.id.tvMineSex, "field 'tvMineSex'", TextView.class);
    target.birthdayYear = Utils.findRequiredViewAsType(source, R.id.birthdayYear, "field 'birthdayYear'", TextView.class);
    target.birthdayMonth = Utils.findRequiredViewAsType(source, R.id.birthdayMonth, "field 'birthdayMonth'", TextView.class);
    target.birthdayDay = Utils.findRequiredViewAsType(source, R.id.birthdayDay, "field 'birthdayDay'", TextView.class);
    target.tvMinePhone = Utils.findRequiredViewAsType(source, R.id.tvMinePhone, "field 'tvMinePhone'", TextView.class);
    target.tvMineDisabilityIntro = Utils.findRequiredViewAsType(source, R.id.tvMineDisabilityIntro, "field 'tvMineDisabilityIntro'", TextView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmSave, "field 'tvConfirmSave' and method 'onClick'");
    target.tvConfirmSave = Utils.castView(view, R.id.tvConfirmSave, "field 'tvConfirmSave'", TextView.class);
    tvConfirmSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddWork, "field 'tvAddWork' and method 'onClick'");
    target.tvAddWork = Utils.castView(view, R.id.tvAddWork, "field 'tvAddWork'", TextView.class);
    tvAddWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhotoIm = Utils.findRequiredViewAsType(source, R.id.photo_im, "field 'mPhotoIm'", RoundedImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.mCityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'mCityNameTv'", TextView.class);
    // photo_ly and city_rl are looked up only for click handling, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.photo_ly, "method 'onClick'");
    photoLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_rl, "method 'onClick'");
    cityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing, so a second
    // unbind call hits the null check and throws instead of clearing twice.
    PersonalInfoEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 23 fields the constructor assigns. A binding added there needs a matching
    // line here.
    target.mGobackImg = null;
    target.linearBack = null;
    target.tvTitle = null;
    target.rlMineNickName = null;
    target.rlMineSex = null;
    target.rlMinePhone = null;
    target.rlMineDisabilityIntro = null;
    target.llLabelContainer = null;
    target.rlMineSkills = null;
    target.rvWorkExperience = null;
    target.tvMineName = null;
    target.tvMineSex = null;
    target.birthdayYear = null;
    target.birthdayMonth = null;
    target.birthdayDay = null;
    target.tvMinePhone = null;
    target.tvMineDisabilityIntro = null;
    target.llCenter = null;
    target.tvConfirmSave = null;
    target.tvAddWork = null;
    target.mPhotoIm = null;
    target.rootView = null;
    target.mCityNameTv = null;

    // Removing each listener drops the view's reference to the activity held by the click handler,
    // and the saved view field is then nulled as well.
    rlMineNickNameView.setOnClickListener(null);
    rlMineNickNameView = null;
    rlMineSexView.setOnClickListener(null);
    rlMineSexView = null;
    rlMineDisabilityIntroView.setOnClickListener(null);
    rlMineDisabilityIntroView = null;
    rlMineSkillsView.setOnClickListener(null);
    rlMineSkillsView = null;
    tvConfirmSaveView.setOnClickListener(null);
    tvConfirmSaveView = null;
    tvAddWorkView.setOnClickListener(null);
    tvAddWorkView = null;
    photoLyView.setOnClickListener(null);
    photoLyView = null;
    cityRlView.setOnClickListener(null);
    cityRlView = null;
  }
}
