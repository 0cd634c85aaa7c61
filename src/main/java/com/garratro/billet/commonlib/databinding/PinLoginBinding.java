/*
 * Holds typed references to the ten child views of the pin_login layout, among them a back button,
 * header and banner areas, a fingerprint view, the PIN keypad and a forgot-password text. inflate
 * produces the tree and passes it to bind, which looks every id up beneath the root in a fixed
 * order. It stops at the first absent id with a NullPointerException naming it, and otherwise
 * wraps a root that must be a CustomFragmentContainerRelative.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.control.pin1.PinSystemKeyboard;
import com.garratro.billet.finger.FingerPrintView;

public final class PinLoginBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ButtonRound backButton;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final FingerPrintView fingerView;

  @NonNull
  public final TextView headerSmall;

  @NonNull
  public final PinSystemKeyboard pinKeypad;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextViewPrimaryDark bannerText;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView headerLargeText;

  private PinLoginBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ButtonRound backButton, @NonNull LinearLayout bannerContainer,
      @NonNull RelativeLayout headerContainer, @NonNull FingerPrintView fingerView,
      @NonNull TextView headerSmall, @NonNull PinSystemKeyboard pinKeypad, @NonNull View spacer,
      @NonNull TextViewPrimaryDark bannerText, @NonNull TextView forgotPasswordText,
      @NonNull TextView headerLargeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.headerContainer = headerContainer;
    this.fingerView = fingerView;
    this.headerSmall = headerSmall;
    this.pinKeypad = pinKeypad;
    this.spacer = spacer;
    this.bannerText = bannerText;
    this.forgotPasswordText = forgotPasswordText;
    this.headerLargeText = headerLargeText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static PinLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the root is added by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(com.garratro.billet.commonlib.R.layout.pin_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinLoginBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Lookup order decides which id is reported: if finger_view and pin_keypad are both absent,
    // finger_view is named because it is checked first.
    missingId: {
      id = com.garratro.billet.commonlib.R.id.btn_back;
      ButtonRound backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.container_banner;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.container_header;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.finger_view;
      // FingerPrintView is required like every other view, so a layout without finger_view fails
      // bind instead of leaving this field null.
      FingerPrintView fingerView = ViewBindings.findChildViewById(rootView, id);
      if (fingerView == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.header_small;
      TextView headerSmall = ViewBindings.findChildViewById(rootView, id);
      if (headerSmall == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.pin_keypad;
      PinSystemKeyboard pinKeypad = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypad == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.text_banner;
      TextViewPrimaryDark bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.text_forgot_password;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      // The field is headerLargeText but the id is text_header_large1; renaming either side must
      // keep this pairing intact.
      id = com.garratro.billet.commonlib.R.id.text_header_large1;
      TextView headerLargeText = ViewBindings.findChildViewById(rootView, id);
      if (headerLargeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root of any other class than
      // CustomFragmentContainerRelative throws ClassCastException here.
      return new PinLoginBinding((CustomFragmentContainerRelative) rootView, backButton,
          bannerContainer, headerContainer, fingerView, headerSmall, pinKeypad, spacer,
          bannerText, forgotPasswordText, headerLargeText);
    }
    // getResourceName gives the package:type/name form of the id; an id not known to the resources
    // would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
