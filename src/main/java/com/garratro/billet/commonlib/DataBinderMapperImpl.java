/*
 * Turns an inflated layout's root view into its data-binding object. It maps each supported layout
 * resource id to a small local number. The layout is then accepted only if the root view's tag is
 * exactly "layout/<layout name>_0". Two lookup tables run the other way: tag strings back to
 * layout ids, and binding-variable ids to their names. Unknown layouts yield null, so other
 * mappers can be tried. A known layout whose view has a missing or wrong tag raises an exception
 * instead.
 */
package com.garratro.billet.commonlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.databinding.ContactFormBinding2;
import com.garratro.billet.commonlib.databinding.LoginFragmentBindingImpl;
import com.garratro.billet.commonlib.databinding.LoginFragmentBindingImpl2;
import com.garratro.billet.commonlib.databinding.OnboardBindingImpl;
import com.garratro.billet.commonlib.databinding.OtpFragmentBindingImpl;
import com.garratro.billet.commonlib.databinding.PhoneEmailFormBinding;
import com.garratro.billet.commonlib.databinding.PinKeypadBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 19 and must stay unique and above zero, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder treats 0 as "not handled here".
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_CONTENTRESTOREPASSWORD = 2;

  private static final int LAYOUT_DIALOGCAPTCHA = 3;

  private static final int LAYOUT_FRAGMENTAUTHORIZE = 4;

  private static final int LAYOUT_FRAGMENTCHOOSEROLEPARTNER = 5;

  private static final int LAYOUT_FRAGMENTCREATEACCOUNTPARTNER = 6;

  private static final int LAYOUT_FRAGMENTLOGIN = 7;

  private static final int LAYOUT_FRAGMENTLOGINPARTNER = 8;

  private static final int LAYOUT_FRAGMENTNUMBERCOMMON = 9;

  private static final int LAYOUT_FRAGMENTNUMBERSA = 10;

  private static final int LAYOUT_FRAGMENTNUMBERCARRIER = 11;

  private static final int LAYOUT_FRAGMENTONBOARDSA = 12;

  private static final int LAYOUT_FRAGMENTOTP = 13;

  private static final int LAYOUT_FRAGMENTOTPPARTNER = 14;

  private static final int LAYOUT_FRAGMENTOTPSIMPLE = 15;

  private static final int LAYOUT_FRAGMENTREGISTERCOMMON = 16;

  private static final int LAYOUT_FRAGMENTRESTOREPASSWORDPARTNER = 17;

  private static final int LAYOUT_ITEMLOGEVENT = 18;

  private static final int LAYOUT_MEOWNAVIGATIONCELL = 19;

  /**
   * Initial capacity 19 matches the number of layouts put in below; a new layout needs a constant,
   * an entry here, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Filled once, when the class is initialized; afterwards the table is only read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_restore_password, LAYOUT_CONTENTRESTOREPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_captcha, LAYOUT_DIALOGCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorize, LAYOUT_FRAGMENTAUTHORIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_role_masaar, LAYOUT_FRAGMENTCHOOSEROLEPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_account_masaar, LAYOUT_FRAGMENTCREATEACCOUNTPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_masaar, LAYOUT_FRAGMENTLOGINPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_number_common, LAYOUT_FRAGMENTNUMBERCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_number_sa, LAYOUT_FRAGMENTNUMBERSA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_number_saptco, LAYOUT_FRAGMENTNUMBERCARRIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_sa, LAYOUT_FRAGMENTONBOARDSA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_masaar, LAYOUT_FRAGMENTOTPPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_simple, LAYOUT_FRAGMENTOTPSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_common, LAYOUT_FRAGMENTREGISTERCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_restore_password_masaar, LAYOUT_FRAGMENTRESTOREPASSWORDPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_event, LAYOUT_ITEMLOGEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meow_navigation_cell, LAYOUT_MEOWNAVIGATIONCELL);
  }

  /**
   * Lists one further mapper, the base-adapters mapper of the androidx data binding library, as a
   * dependency of this one; a new list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root path: the layout id is translated to a local number, the root tag is checked
   * against the exact expected string, and the matching binding class is built from the component
   * and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, which skips the switch entirely and returns null at
    // the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only known layouts need a tag: for them a null tag throws RuntimeException, while unknown
      // layouts never read the tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" variant of its tag; for example a view tagged
      // "layout/fragment_otp_0" under R.layout.fragment_otp gets a PinKeypadBinding, while
      // "layout/fragment_otp_1" throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.MessageBarsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTRESTOREPASSWORD: {
          if ("layout/content_restore_password_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.AuthorizeButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_restore_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAPTCHA: {
          if ("layout/dialog_captcha_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.MessageDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_captcha is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHORIZE: {
          if ("layout/fragment_authorize_0".equals(tag)) {
            return new LoginFragmentBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authorize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEROLEPARTNER: {
          if ("layout/fragment_choose_role_masaar_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.ViewModelContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_role_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEACCOUNTPARTNER: {
          if ("layout/fragment_create_account_masaar_0".equals(tag)) {
            return new PhoneEmailFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_account_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPARTNER: {
          if ("layout/fragment_login_masaar_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.MasaarInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNUMBERCOMMON: {
          if ("layout/fragment_number_common_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.PhoneEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_number_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNUMBERSA: {
          if ("layout/fragment_number_sa_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.InputPhonePasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_number_sa is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNUMBERCARRIER: {
          if ("layout/fragment_number_saptco_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.AuthorizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_number_saptco is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDSA: {
          if ("layout/fragment_onboard_sa_0".equals(tag)) {
            return new OnboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_sa is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTP: {
          if ("layout/fragment_otp_0".equals(tag)) {
            return new PinKeypadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTPPARTNER: {
          if ("layout/fragment_otp_masaar_0".equals(tag)) {
            return new OtpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTPSIMPLE: {
          if ("layout/fragment_otp_simple_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.SignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERCOMMON: {
          if ("layout/fragment_register_common_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.ViewModelButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESTOREPASSWORDPARTNER: {
          if ("layout/fragment_restore_password_masaar_0".equals(tag)) {
            return new ContactFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_restore_password_masaar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGEVENT: {
          if ("layout/item_log_event_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.EventInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_event is invalid. Received: " + tag);
        }
        case  LAYOUT_MEOWNAVIGATIONCELL: {
          if ("layout/meow_navigation_cell_0".equals(tag)) {
            // This binding takes an array of root views, so the single view is wrapped in a
            // one-element array to reach the same constructor as the multi-root path.
            return new com.garratro.billet.commonlib.databinding.FrameBadgeBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for meow_navigation_cell is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root path: only the navigation-cell layout is handled here. Any other layout, known or
   * not, falls out of the switch and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are passed to the
      // binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MEOWNAVIGATIONCELL: {
          if ("layout/meow_navigation_cell_0".equals(tag)) {
            return new com.garratro.billet.commonlib.databinding.FrameBadgeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for meow_navigation_cell is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 both for a null tag and for a tag that is not in the table. For example,
    // "layout/fragment_otp_0" gives R.layout.fragment_otp, and
    // "layout/fragment_otp_1" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an id with no entry, so for example 2 gives "viewModel" and 5
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Kept in its own nested class so the table is built only when convertBrIdToString first touches
   * it, by Java's rules for initializing classes.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "event");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: it holds the same 19 "layout/<name>_0" strings,
   * each mapped to its R.layout id. It is built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/content_restore_password_0", R.layout.content_restore_password);
      sKeys.put("layout/dialog_captcha_0", R.layout.dialog_captcha);
      sKeys.put("layout/fragment_authorize_0", R.layout.fragment_authorize);
      sKeys.put("layout/fragment_choose_role_masaar_0", R.layout.fragment_choose_role_masaar);
      sKeys.put("layout/fragment_create_account_masaar_0", R.layout.fragment_create_account_masaar);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_masaar_0", R.layout.fragment_login_masaar);
      sKeys.put("layout/fragment_number_common_0", R.layout.fragment_number_common);
      sKeys.put("layout/fragment_number_sa_0", R.layout.fragment_number_sa);
      sKeys.put("layout/fragment_number_saptco_0", R.layout.fragment_number_saptco);
      sKeys.put("layout/fragment_onboard_sa_0", R.layout.fragment_onboard_sa);
      sKeys.put("layout/fragment_otp_0", R.layout.fragment_otp);
      sKeys.put("layout/fragment_otp_masaar_0", R.layout.fragment_otp_masaar);
      sKeys.put("layout/fragment_otp_simple_0", R.layout.fragment_otp_simple);
      sKeys.put("layout/fragment_register_common_0", R.layout.fragment_register_common);
      sKeys.put("layout/fragment_restore_password_masaar_0", R.layout.fragment_restore_password_masaar);
      sKeys.put("layout/item_log_event_0", R.layout.item_log_event);
      sKeys.put("layout/meow_navigation_cell_0", R.layout.meow_navigation_cell);
    }
  }
}
