/*
 * Binds the pin_screen layout, whose root is a CustomFragmentContainerRelative. The root holds two
 * PinKeypadNew keypads, two text views, two frame layouts and a header. bind finds each required
 * child by ID. The header view is wrapped in its own HeaderEntranceBinding, so its widgets are
 * reached through that nested binding rather than directly. Any child not found makes bind throw
 * with that ID before a binding is built.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.PinKeypadNew;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class PinScreenBinding implements ViewBinding {
  @NonNull private final CustomFragmentContainerRelative rootView;

  @NonNull public final FrameLayout containerAction;

  @NonNull public final FrameLayout pinPads;

  /**
   * A nested binding, not a view; its root is the view found under header_entrance.
   */
  @NonNull public final HeaderEntranceBinding header;

  @NonNull public final PinKeypadNew pinKeypad;

  @NonNull public final PinKeypadNew pinKeypadRepeat;

  @NonNull public final TextViewPrimaryDark prompt;

  @NonNull public final TextViewPrimaryDark skip;

  /**
   * fPinPads, textPrompt and textSkip fill pinPads, prompt and skip; the other parameters keep
   * their names.
   */
  private PinScreenBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull FrameLayout containerAction, @NonNull FrameLayout fPinPads,
      @NonNull HeaderEntranceBinding header, @NonNull PinKeypadNew pinKeypad,
      @NonNull PinKeypadNew pinKeypadRepeat, @NonNull TextViewPrimaryDark textPrompt,
      @NonNull TextViewPrimaryDark textSkip) {
    this.rootView = rootView;
    this.containerAction = containerAction;
    this.pinPads = fPinPads;
    this.header = header;
    this.pinKeypad = pinKeypad;
    this.pinKeypadRepeat = pinKeypadRepeat;
    this.prompt = textPrompt;
    this.skip = textSkip;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static PinScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, provides the layout params while attachToRoot stays false, so root is the
    // layout's own root. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pin_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view and is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.container_action;
      FrameLayout containerAction = ViewBindings.findChildViewById(rootView, id);
      if (containerAction == null) {
        break missingId;
      }

      id = R.id.f_pin_pads;
      FrameLayout fPinPads = ViewBindings.findChildViewById(rootView, id);
      if (fPinPads == null) {
        break missingId;
      }

      // Found as a plain View because only the nested binding needs its type. The null check runs
      // before HeaderEntranceBinding.bind, so a missing header reports header_entrance.
      id = R.id.header_entrance;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built here, in the middle of the sequence, so the keypad and text
      // lookups below run only after HeaderEntranceBinding.bind returns.
      HeaderEntranceBinding headerBinding = HeaderEntranceBinding.bind(header);

      id = R.id.pin_keypad;
      PinKeypadNew pinKeypad = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypad == null) {
        break missingId;
      }

      id = R.id.pin_keypad_repeat;
      PinKeypadNew pinKeypadRepeat = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypadRepeat == null) {
        break missingId;
      }

      id = R.id.text_prompt;
      TextViewPrimaryDark prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.text_skip;
      TextViewPrimaryDark skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a CustomFragmentContainerRelative.
      return new PinScreenBinding((CustomFragmentContainerRelative) rootView, containerAction,
          fPinPads, headerBinding, pinKeypad, pinKeypadRepeat, prompt, skip);
    }
    // Reached only through a break, with id naming the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
