/*
 * Gives typed access to the pin_entry layout, rooted in a CustomFragmentContainerRelative. The
 * fields cover a back button, a header container, one small and two large header texts, a pin-pad
 * container and two PinSystemKeyboard views. inflate creates the tree and passes its root to bind.
 * bind resolves the eight children by ID in a fixed order, then either builds the binding or
 * throws, naming the first ID it could not find.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.control.pin1.PinSystemKeyboard;

public final class PinEntryBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative root;

  @NonNull
  public final ButtonRound btnBack;

  @NonNull
  public final RelativeLayout containerHeader;

  @NonNull
  public final RelativeLayout pinPads;

  @NonNull
  public final TextView headerSmall;

  /**
   * One of two keyboards of the same type under distinct IDs. bind checks pin_keypad before
   * pin_keypad_repeat, so if both are absent the error names pin_keypad.
   */
  @NonNull
  public final PinSystemKeyboard pinKeypad;

  @NonNull
  public final PinSystemKeyboard pinKeypadRepeat;

  @NonNull
  public final TextView textHeaderLarge1;

  @NonNull
  public final TextView textHeaderLarge2;

  private PinEntryBinding(@NonNull CustomFragmentContainerRelative root,
      @NonNull ButtonRound btnBack, @NonNull RelativeLayout containerHeader,
      @NonNull RelativeLayout pinPads, @NonNull TextView headerSmall,
      @NonNull PinSystemKeyboard pinKeypad, @NonNull PinSystemKeyboard pinKeypadRepeat,
      @NonNull TextView textHeaderLarge1, @NonNull TextView textHeaderLarge2) {
    this.root = root;
    this.btnBack = btnBack;
    this.containerHeader = containerHeader;
    this.pinPads = pinPads;
    this.headerSmall = headerSmall;
    this.pinKeypad = pinKeypad;
    this.pinKeypadRepeat = pinKeypadRepeat;
    this.textHeaderLarge1 = textHeaderLarge1;
    this.textHeaderLarge2 = textHeaderLarge2;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return root;
  }

  @NonNull
  public static PinEntryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. Since id is set just before each
    // lookup, after a break it still names the view that was not found.
    missingId: {
      id = R.id.btn_back;
      ButtonRound btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_header;
      RelativeLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.f_pin_pads;
      // Here the view under f_pin_pads is expected to be a RelativeLayout, while FingerPinBinding
      // reads the same ID as a FrameLayout. Assigning the lookup result casts it to the declared
      // type, so a type mismatch throws ClassCastException instead of the missing-view error.
      RelativeLayout pinPads = ViewBindings.findChildViewById(rootView, id);
      if (pinPads == null) {
        break missingId;
      }

      id = R.id.header_small;
      TextView headerSmall = ViewBindings.findChildViewById(rootView, id);
      if (headerSmall == null) {
        break missingId;
      }

      id = R.id.pin_keypad;
      PinSystemKeyboard pinKeypad = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypad == null) {
        break missingId;
      }

      id = R.id.pin_keypad_repeat;
      PinSystemKeyboard pinKeypadRepeat = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypadRepeat == null) {
        break missingId;
      }

      id = R.id.text_header_large1;
      TextView textHeaderLarge1 = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderLarge1 == null) {
        break missingId;
      }

      id = R.id.text_header_large2;
      TextView textHeaderLarge2 = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderLarge2 == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException unless rootView is a
      // CustomFragmentContainerRelative.
      return new PinEntryBinding((CustomFragmentContainerRelative) rootView, btnBack,
          containerHeader, pinPads, headerSmall, pinKeypad, pinKeypadRepeat, textHeaderLarge1,
          textHeaderLarge2);
    }
    // Only reached after a break. The resource name makes the message point at the exact layout ID
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PinEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pin_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
