/*
 * Maps the finger_pin layout onto typed fields. Its root is a CustomFragmentContainerRelative, and
 * the fields cover its containers, the FingerPrintView, the PIN keypad, two text views and a
 * nested header binding. inflate builds the tree from R.layout.finger_pin and passes the root to
 * bind. bind resolves each required child by ID in a fixed order, hands the header view to
 * HeaderEntranceBinding.bind, and throws on the first ID it cannot find.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.PinKeypadNew;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.finger.FingerPrintView;

public final class FingerPinBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative root;

  @NonNull
  public final FrameLayout containerAction;

  @NonNull
  public final LinearLayout containerBanner;

  @NonNull
  public final LinearLayout containerFinger;

  /**
   * Looked up under R.id.f_pin_pads. PinEntryBinding reads the same ID as a RelativeLayout, so the
   * view under that ID in each layout must match the type its own binding expects.
   */
  @NonNull
  public final FrameLayout pinPads;

  @NonNull
  public final FingerPrintView fingerView;

  /**
   * A nested binding rather than a view: bind finds the view under header_entrance and passes it
   * to HeaderEntranceBinding.bind, and stores the result here.
   */
  @NonNull
  public final HeaderEntranceBinding headerEntrance;

  @NonNull
  public final PinKeypadNew pinKeypad;

  @NonNull
  public final TextViewPrimaryDark textBanner;

  @NonNull
  public final TextViewPrimaryDark textRestore;

  private FingerPinBinding(@NonNull CustomFragmentContainerRelative root,
      @NonNull FrameLayout containerAction, @NonNull LinearLayout containerBanner,
      @NonNull LinearLayout containerFinger, @NonNull FrameLayout pinPads,
      @NonNull FingerPrintView fingerView, @NonNull HeaderEntranceBinding headerEntrance,
      @NonNull PinKeypadNew pinKeypad, @NonNull TextViewPrimaryDark textBanner,
      @NonNull TextViewPrimaryDark textRestore) {
    this.root = root;
    this.containerAction = containerAction;
    this.containerBanner = containerBanner;
    this.containerFinger = containerFinger;
    this.pinPads = pinPads;
    this.fingerView = fingerView;
    this.headerEntrance = headerEntrance;
    this.pinKeypad = pinKeypad;
    this.textBanner = textBanner;
    this.textRestore = textRestore;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return root;
  }

  @NonNull
  public static FingerPinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. A break therefore leaves id naming the first
    // required view that was absent, and that ID is then reported below.
    missingId: {
      id = R.id.container_action;
      FrameLayout containerAction = ViewBindings.findChildViewById(rootView, id);
      if (containerAction == null) {
        break missingId;
      }

      id = R.id.container_banner;
      LinearLayout containerBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerBanner == null) {
        break missingId;
      }

      id = R.id.container_finger;
      LinearLayout containerFinger = ViewBindings.findChildViewById(rootView, id);
      if (containerFinger == null) {
        break missingId;
      }

      id = R.id.f_pin_pads;
      FrameLayout pinPads = ViewBindings.findChildViewById(rootView, id);
      if (pinPads == null) {
        break missingId;
      }

      id = R.id.finger_view;
      FingerPrintView fingerView = ViewBindings.findChildViewById(rootView, id);
      if (fingerView == null) {
        break missingId;
      }

      id = R.id.header_entrance;
      // Found as a plain View because only the nested bind called next works with it. The null
      // check comes first, so a missing header is reported as header_entrance by this method
      // itself.
      View headerEntrance = ViewBindings.findChildViewById(rootView, id);
      if (headerEntrance == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces ahead of
      // a missing pin_keypad, text_banner or text_restore.
      HeaderEntranceBinding headerEntranceBinding = HeaderEntranceBinding.bind(headerEntrance);

      id = R.id.pin_keypad;
      PinKeypadNew pinKeypad = ViewBindings.findChildViewById(rootView, id);
      if (pinKeypad == null) {
        break missingId;
      }

      id = R.id.text_banner;
      TextViewPrimaryDark textBanner = ViewBindings.findChildViewById(rootView, id);
      if (textBanner == null) {
        break missingId;
      }

      id = R.id.text_restore;
      TextViewPrimaryDark textRestore = ViewBindings.findChildViewById(rootView, id);
      if (textRestore == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a
      // CustomFragmentContainerRelative, even when every child was found.
      return new FingerPinBinding((CustomFragmentContainerRelative) rootView, containerAction,
          containerBanner, containerFinger, pinPads, fingerView, headerEntranceBinding, pinKeypad,
          textBanner, textRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FingerPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.finger_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
