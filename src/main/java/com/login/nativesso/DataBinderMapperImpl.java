/*
 * Resolves Android data binding requests for thirteen layouts: a layout resource id is translated
 * through layoutIdMap to a local constant 1–13, the view's tag is checked against the expected
 * "layout/<name>_0" string, and the matching binding class is built over that view. getLayoutId
 * works in the other direction, from tag string to resource id, through the LayoutIdMap table. The
 * three static tables are shared and never modified after they are filled, so a layout has to
 * appear consistently in layoutIdMap, the switch and LayoutIdMap. collectDependencies gives the
 * library one further mapper to consult.
 */
package com.login.nativesso;

import databinding.FragmentSsoMessageBottomsheetBinding;
import databinding.SsoItemViewPasskeyDetailBinding;
import databinding.SsoPasskeyDeleteBottomSheetBinding;
import databinding.ActivitySsoLoginBindingImpl;
import databinding.FragmentDeletePasskeyBottomsheetBindingImpl;
import databinding.FragmentSsoForgotPasswordBindingImpl;
import databinding.FragmentSsoForgotPasswordSuccessBindingImpl;
import databinding.SignUpSuccessBindingImpl;
import databinding.SsoBottomSheetBindingImpl;
import databinding.SsoLoginBindingImpl;
import databinding.PasskeyInfoSheetBindingImpl;
import databinding.PasskeyListBindingImpl;
import databinding.SsoPasskeyBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys used only as switch labels in getDataBinder; each value must be unique so that each
   * case leads to exactly one binding class.
   */
  private static final int LAYOUT_FRAGMENTSSOMESSAGEBOTTOMSHEET = 1;

  private static final int LAYOUT_SSOITEMVIEWPASSKEYDETAIL = 2;

  private static final int LAYOUT_SSOPASSKEYDELETEBOTTOMSHEET = 3;

  private static final int LAYOUT_ACTIVITYSSOLOGIN = 4;

  private static final int LAYOUT_FRAGMENTDELETEPASSKEYBOTTOMSHEET = 5;

  private static final int LAYOUT_FRAGMENTSSOFORGOTPASSWORD = 6;

  private static final int LAYOUT_FRAGMENTSSOFORGOTPASSWORDSUCCESS = 7;

  private static final int LAYOUT_SIGNUPSUCCESS = 8;

  private static final int LAYOUT_SSOBOTTOMSHEET = 9;

  private static final int LAYOUT_SSOLOGIN = 10;

  private static final int LAYOUT_SSOPASSKEY = 11;

  private static final int LAYOUT_PASSKEYINFOSHEET = 12;

  private static final int LAYOUT_PASSKEYLIST = 13;

  /**
   * Sized for the 13 entries put in the static block below; keys are resource ids from
   * resources.BindingIds and values are the constants above.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(13);

  static {
    // Maps generated layout ids to the local constants 1–13. These must stay above zero, because
    // SparseIntArray.get returns 0 for a missing key.
    layoutIdMap.put(resources.BindingIds.fragment_s_s_o_message_bottomsheet, LAYOUT_FRAGMENTSSOMESSAGEBOTTOMSHEET);
    layoutIdMap.put(resources.BindingIds.sso_item_view_passkey_detail, LAYOUT_SSOITEMVIEWPASSKEYDETAIL);
    layoutIdMap.put(resources.BindingIds.sso_passkey_delete_bottom_sheet, LAYOUT_SSOPASSKEYDELETEBOTTOMSHEET);
    layoutIdMap.put(resources.BindingIds.activity_sso_login, LAYOUT_ACTIVITYSSOLOGIN);
    layoutIdMap.put(resources.BindingIds.fragment_delete_passkey_bottomsheet, LAYOUT_FRAGMENTDELETEPASSKEYBOTTOMSHEET);
    layoutIdMap.put(resources.BindingIds.fragment_sso_forgot_password, LAYOUT_FRAGMENTSSOFORGOTPASSWORD);
    layoutIdMap.put(resources.BindingIds.fragment_sso_forgot_password_success, LAYOUT_FRAGMENTSSOFORGOTPASSWORDSUCCESS);
    layoutIdMap.put(resources.BindingIds.sign_up_success, LAYOUT_SIGNUPSUCCESS);
    layoutIdMap.put(resources.BindingIds.sso_bottom_sheet, LAYOUT_SSOBOTTOMSHEET);
    layoutIdMap.put(resources.BindingIds.sso_login, LAYOUT_SSOLOGIN);
    layoutIdMap.put(resources.BindingIds.sso_passkey, LAYOUT_SSOPASSKEY);
    layoutIdMap.put(resources.BindingIds.passkey_info_sheet, LAYOUT_PASSKEYINFOSHEET);
    layoutIdMap.put(resources.BindingIds.passkey_list, LAYOUT_PASSKEYLIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one dependency, the androidx base-adapters mapper, which the data binding
    // library can consult for layouts and ids this class does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id, so
    // callers get null rather than an exception.
    String tmpBrId = BrIdNames.brIdNames.get(localId);
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout not in layoutIdMap yields 0, so the branch is skipped and the method returns null,
    // which leaves the request to another mapper.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with an untagged root view is a hard error rather than a miss, and the
      // RuntimeException is thrown before any case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSSOMESSAGEBOTTOMSHEET: {
          // The tag must match this exact literal; String.equals also rejects a tag that is not a
          // String.
          if ("layout/fragment_s_s_o_message_bottomsheet_0".equals(tag)) {
            return new FragmentSsoMessageBottomsheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_s_s_o_message_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SSOITEMVIEWPASSKEYDETAIL: {
          if ("layout/sso_item_view_passkey_detail_0".equals(tag)) {
            return new SsoItemViewPasskeyDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sso_item_view_passkey_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SSOPASSKEYDELETEBOTTOMSHEET: {
          if ("layout/sso_passkey_delete_bottom_sheet_0".equals(tag)) {
            return new SsoPasskeyDeleteBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sso_passkey_delete_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSOLOGIN: {
          if ("layout/activity_sso_login_0".equals(tag)) {
            return new ActivitySsoLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sso_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEPASSKEYBOTTOMSHEET: {
          if ("layout/fragment_delete_passkey_bottomsheet_0".equals(tag)) {
            return new FragmentDeletePasskeyBottomsheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_passkey_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSSOFORGOTPASSWORD: {
          if ("layout/fragment_sso_forgot_password_0".equals(tag)) {
            return new FragmentSsoForgotPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sso_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSSOFORGOTPASSWORDSUCCESS: {
          if ("layout/fragment_sso_forgot_password_success_0".equals(tag)) {
            return new FragmentSsoForgotPasswordSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sso_forgot_password_success is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUPSUCCESS: {
          if ("layout/sign_up_success_0".equals(tag)) {
            return new SignUpSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sign_up_success is invalid. Received: " + tag);
        }
        case  LAYOUT_SSOBOTTOMSHEET: {
          if ("layout/sso_bottom_sheet_0".equals(tag)) {
            return new SsoBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sso_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SSOLOGIN: {
          // Example: the layoutId for sso_login paired with tag "layout/sso_passkey_0" reaches
          // case 10, fails this check and throws IllegalArgumentException naming sso_login and the
          // received tag, instead of returning null.
          if ("layout/sso_login_0".equals(tag)) {
            return new SsoLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sso_login is invalid. Received: " + tag);
        }
        case  LAYOUT_SSOPASSKEY: {
          if ("layout/sso_passkey_0".equals(tag)) {
            return new SsoPasskeyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sso_passkey is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSKEYINFOSHEET: {
          if ("layout/passkey_info_sheet_0".equals(tag)) {
            return new PasskeyInfoSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for passkey_info_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSKEYLIST: {
          if ("layout/passkey_list_0".equals(tag)) {
            return new PasskeyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for passkey_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdMap has no entry for layoutId, because every case above either
    // returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap lookup; 0 is also the result for an unknown tag, so
    // callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // The Integer is checked for null before unboxing, because unboxing a missing entry directly
    // would throw NullPointerException.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; for a known layout, a missing tag on that view
      // still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString; as a nested holder class it is initialised
   * on first access, not when the outer class loads.
   */
  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id table read by getLayoutId, also initialised on first use.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(13);

    static {
      // Each key is the same literal that getDataBinder compares against, so renaming a layout tag
      // means changing both places.
      layoutIds.put("layout/fragment_s_s_o_message_bottomsheet_0", resources.BindingIds.fragment_s_s_o_message_bottomsheet);
      layoutIds.put("layout/sso_item_view_passkey_detail_0", resources.BindingIds.sso_item_view_passkey_detail);
      layoutIds.put("layout/sso_passkey_delete_bottom_sheet_0", resources.BindingIds.sso_passkey_delete_bottom_sheet);
      layoutIds.put("layout/activity_sso_login_0", resources.BindingIds.activity_sso_login);
      layoutIds.put("layout/fragment_delete_passkey_bottomsheet_0", resources.BindingIds.fragment_delete_passkey_bottomsheet);
      layoutIds.put("layout/fragment_sso_forgot_password_0", resources.BindingIds.fragment_sso_forgot_password);
      layoutIds.put("layout/fragment_sso_forgot_password_success_0", resources.BindingIds.fragment_sso_forgot_password_success);
      layoutIds.put("layout/sign_up_success_0", resources.BindingIds.sign_up_success);
      layoutIds.put("layout/sso_bottom_sheet_0", resources.BindingIds.sso_bottom_sheet);
      layoutIds.put("layout/sso_login_0", resources.BindingIds.sso_login);
      layoutIds.put("layout/sso_passkey_0", resources.BindingIds.sso_passkey);
      layoutIds.put("layout/passkey_info_sheet_0", resources.BindingIds.passkey_info_sheet);
      layoutIds.put("layout/passkey_list_0", resources.BindingIds.passkey_list);
    }
  }
}
