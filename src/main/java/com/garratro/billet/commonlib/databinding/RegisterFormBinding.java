/*
 * Binds the register_form layout, a form with name and email inputs, several switches, a contact
 * block and sign-up and back buttons. inflate builds the tree and bind collects each view by id
 * beneath the root in a fixed order. One slot, header_entrance, is an included layout and is kept
 * as a nested HeaderEntranceBinding rather than a view. The first missing id aborts binding with a
 * NullPointerException naming it, and a root that is not a CustomFragmentContainerRelative fails
 * at the final cast.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * Eighteen child references plus the root, every one required, so a layout variant that drops any
 * of these views cannot be bound with this class.
 */
public final class RegisterFormBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final CommonButtonRightIcon backButton;

  @NonNull
  public final CommonButtonRightIcon signUpButton;

  @NonNull
  public final CommonText emailText;

  @NonNull
  public final CommonText firstNameText;

  @NonNull
  public final CommonText lastNameText;

  @NonNull
  public final TextViewAccent contactEmail;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final HeaderEntranceBinding entranceHeader;

  @NonNull
  public final TextViewPrimaryDark marketingHeader;

  @NonNull
  public final TextViewAccent marketingInfoLink;

  @NonNull
  public final SwitchAccent confirmEmailSwitch;

  @NonNull
  public final SwitchAccent marketingSwitch1;

  @NonNull
  public final SwitchAccent marketingSwitch2;

  @NonNull
  public final SwitchAccent marketingSwitch3;

  @NonNull
  public final TextViewPrimaryDark headerText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView timeoutText;

  private RegisterFormBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonRightIcon backButton, @NonNull CommonButtonRightIcon signUpButton,
      @NonNull CommonText emailText, @NonNull CommonText firstNameText,
      @NonNull CommonText lastNameText, @NonNull TextViewAccent contactEmail,
      @NonNull LinearLayout buttonsContainer, @NonNull LinearLayout contactContainer,
      @NonNull HeaderEntranceBinding entranceHeader,
      @NonNull TextViewPrimaryDark marketingHeader,
      @NonNull TextViewAccent marketingInfoLink, @NonNull SwitchAccent confirmEmailSwitch,
      @NonNull SwitchAccent marketingSwitch1, @NonNull SwitchAccent marketingSwitch2,
      @NonNull SwitchAccent marketingSwitch3, @NonNull TextViewPrimaryDark headerText,
      @NonNull TextView registerText, @NonNull TextView timeoutText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.signUpButton = signUpButton;
    this.emailText = emailText;
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
    this.contactEmail = contactEmail;
    this.buttonsContainer = buttonsContainer;
    this.contactContainer = contactContainer;
    this.entranceHeader = entranceHeader;
    this.marketingHeader = marketingHeader;
    this.marketingInfoLink = marketingInfoLink;
    this.confirmEmailSwitch = confirmEmailSwitch;
    this.marketingSwitch1 = marketingSwitch1;
    this.marketingSwitch2 = marketingSwitch2;
    this.marketingSwitch3 = marketingSwitch3;
    this.headerText = headerText;
    this.registerText = registerText;
    this.timeoutText = timeoutText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(com.garratro.billet.commonlib.R.layout.register_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Lookups follow the field order: with btn_sign_up and text_timeout both absent, btn_sign_up
    // is reported because it is checked second and text_timeout last.
    missingId: {
      id = com.garratro.billet.commonlib.R.id.btn_back;
      CommonButtonRightIcon backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.btn_sign_up;
      CommonButtonRightIcon signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.common_text_email;
      CommonText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.common_text_first_name;
      CommonText firstNameText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.common_text_last_name;
      CommonText lastNameText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameText == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.contact_email;
      TextViewAccent contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.container_buttons;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.container_contact;
      LinearLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.header_entrance;
      // Found as a plain View because the binding needs only the included layout's root, whatever
      // its class.
      View entranceHeader = ViewBindings.findChildViewById(rootView, id);
      if (entranceHeader == null) {
        break missingId;
      }
      // HeaderEntranceBinding.bind runs right away on that view, before the later ids are checked,
      // so it runs even when a later id turns out missing and this bind then fails.
      HeaderEntranceBinding binding_entranceHeader = HeaderEntranceBinding.bind(entranceHeader);

      id = com.garratro.billet.commonlib.R.id.header_marketing;
      TextViewPrimaryDark marketingHeader = ViewBindings.findChildViewById(rootView, id);
      if (marketingHeader == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.link_marketing_info;
      TextViewAccent marketingInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (marketingInfoLink == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.switch_confirm_email;
      SwitchAccent confirmEmailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailSwitch == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.switch_marketing1;
      SwitchAccent marketingSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (marketingSwitch1 == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.switch_marketing2;
      SwitchAccent marketingSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (marketingSwitch2 == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.switch_marketing3;
      SwitchAccent marketingSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (marketingSwitch3 == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.text_header;
      TextViewPrimaryDark headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The id is text_register2 while the field is registerText; keep the pair matched when
      // editing the layout.
      id = com.garratro.billet.commonlib.R.id.text_register2;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.text_timeout;
      TextView timeoutText = ViewBindings.findChildViewById(rootView, id);
      if (timeoutText == null) {
        break missingId;
      }

      // Passes the nested header binding, not the found view, in the entranceHeader position; the
      // root must be a CustomFragmentContainerRelative or this cast throws ClassCastException.
      return new RegisterFormBinding((CustomFragmentContainerRelative) rootView, backButton, signUpButton,
          emailText, firstNameText, lastNameText, contactEmail, buttonsContainer, contactContainer,
          binding_entranceHeader, marketingHeader, marketingInfoLink, confirmEmailSwitch,
          marketingSwitch1, marketingSwitch2, marketingSwitch3, headerText, registerText,
          timeoutText);
    }
    // getResourceName gives the package:type/name form of the id, so a missing switch_marketing2
    // yields a message ending in id/switch_marketing2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
