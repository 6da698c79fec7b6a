/*
 * Resolves Android data binding objects for the app's thirteen layouts. getDataBinder first maps a
 * layout resource id to a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string before constructing the matching
 * binding class. getLayoutId runs the other way, turning such a tag string back into a resource id
 * via InnerLayoutIdLookup, and convertBrIdToString maps binding variable ids to names. The static
 * tables are filled once at class initialisation and only read afterwards, so the four places
 * listing a layout (constant, lookup entry, switch case, tag map) must stay in step.
 */
package com.rz.cjr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rz.cjr.databinding.ActivityAccountInfoBindingImpl;
import com.rz.cjr.databinding.ActivityBiometricOpenBindingImpl;
import com.rz.cjr.databinding.ActivityForgotPasswordBindingImpl;
import com.rz.cjr.databinding.ActivityLoginPlusBindingImpl;
import com.rz.cjr.databinding.ActivityMineAboutUsBindingImpl;
import com.rz.cjr.databinding.ActivityModifyAccountBindingImpl;
import com.rz.cjr.databinding.ActivityModifyPasswordBindingImpl;
import com.rz.cjr.databinding.ActivityMyFavoriteBindingImpl;
import com.rz.cjr.databinding.ActivityPerfectInfoBindingImpl;
import com.rz.cjr.databinding.ActivityRegisterBindingImpl;
import com.rz.cjr.databinding.ActivitySeeHistoryBindingImpl;
import com.rz.cjr.databinding.DialogUnregisterBindingImpl;
import com.rz.cjr.databinding.DialogUnregisterVerifyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key; getDataBinder
   * treats 0 as an unknown layout, so no layout may be given 0.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTINFO = 1;

  private static final int LAYOUT_ACTIVITYBIOMETRICOPEN = 2;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYLOGINPLUS = 4;

  private static final int LAYOUT_ACTIVITYMINEABOUTUS = 5;

  private static final int LAYOUT_ACTIVITYMODIFYACCOUNT = 6;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYMYFAVORITE = 8;

  private static final int LAYOUT_ACTIVITYPERFECTINFO = 9;

  private static final int LAYOUT_ACTIVITYREGISTER = 10;

  private static final int LAYOUT_ACTIVITYSEEHISTORY = 11;

  private static final int LAYOUT_DIALOGUNREGISTER = 12;

  private static final int LAYOUT_DIALOGUNREGISTERVERIFY = 13;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; the initial capacity of
   * 13 matches the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_biometric_open, LAYOUT_ACTIVITYBIOMETRICOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_plus, LAYOUT_ACTIVITYLOGINPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_about_us, LAYOUT_ACTIVITYMINEABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_account, LAYOUT_ACTIVITYMODIFYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_favorite, LAYOUT_ACTIVITYMYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perfect_info, LAYOUT_ACTIVITYPERFECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_see_history, LAYOUT_ACTIVITYSEEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unregister, LAYOUT_DIALOGUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unregister_verify, LAYOUT_DIALOGUNREGISTERVERIFY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: layoutId = R.layout.activity_register yields 10, which selects the
    // LAYOUT_ACTIVITYREGISTER case; an id absent from the table yields 0 and skips straight to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; a known layout whose root view carries no tag
      // fails with RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTINFO: {
          // Calling equals on the literal means a tag that is not a String, or that names another
          // layout or a different _N suffix, fails the test and reaches the throw below, whose
          // message includes the received tag; every case follows this pattern.
          if ("layout/activity_account_info_0".equals(tag)) {
            return new ActivityAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIOMETRICOPEN: {
          if ("layout/activity_biometric_open_0".equals(tag)) {
            return new ActivityBiometricOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_biometric_open is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPLUS: {
          if ("layout/activity_login_plus_0".equals(tag)) {
            return new ActivityLoginPlusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_plus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEABOUTUS: {
          if ("layout/activity_mine_about_us_0".equals(tag)) {
            return new ActivityMineAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYACCOUNT: {
          if ("layout/activity_modify_account_0".equals(tag)) {
            return new ActivityModifyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
          if ("layout/activity_modify_password_0".equals(tag)) {
            return new ActivityModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFAVORITE: {
          if ("layout/activity_my_favorite_0".equals(tag)) {
            return new ActivityMyFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERFECTINFO: {
          if ("layout/activity_perfect_info_0".equals(tag)) {
            return new ActivityPerfectInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEEHISTORY: {
          if ("layout/activity_see_history_0".equals(tag)) {
            return new ActivitySeeHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_see_history is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNREGISTER: {
          if ("layout/dialog_unregister_0".equals(tag)) {
            return new DialogUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unregister is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNREGISTERVERIFY: {
          if ("layout/dialog_unregister_verify_0".equals(tag)) {
            return new DialogUnregisterVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unregister_verify is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP; every known id
    // either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Multi-root variant: it returns null for a null or empty array and for every layout, since no
   * case builds a binding here; its only other effect is the tag check on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; later elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the resource-id lookup: maps a tag string such as "layout/activity_login_plus_0" to
   * R.layout.activity_login_plus, and returns 0 for a null or unrecognised tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields null for an unknown key; the ternary avoids unboxing that null, which
    // would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives "_all" for 0 and "data" for 1; any other id returns null, because SparseArray.get is
    // called without a default value.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list on each call, holding a new instance of the base adapters
   * library mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder class: its table is built on first access to InnerBrLookup, not when
   * DataBinderMapperImpl itself is initialised.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  /**
   * Keys must match the tag literals tested in getDataBinder exactly; a layout added to the switch
   * but not here would bind from a view yet give 0 from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_account_info_0", R.layout.activity_account_info);
      sKeys.put("layout/activity_biometric_open_0", R.layout.activity_biometric_open);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_login_plus_0", R.layout.activity_login_plus);
      sKeys.put("layout/activity_mine_about_us_0", R.layout.activity_mine_about_us);
      sKeys.put("layout/activity_modify_account_0", R.layout.activity_modify_account);
      sKeys.put("layout/activity_modify_password_0", R.layout.activity_modify_password);
      sKeys.put("layout/activity_my_favorite_0", R.layout.activity_my_favorite);
      sKeys.put("layout/activity_perfect_info_0", R.layout.activity_perfect_info);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_see_history_0", R.layout.activity_see_history);
      sKeys.put("layout/dialog_unregister_0", R.layout.dialog_unregister);
      sKeys.put("layout/dialog_unregister_verify_0", R.layout.dialog_unregister_verify);
    }
  }
}
