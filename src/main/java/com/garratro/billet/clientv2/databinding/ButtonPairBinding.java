/*
 * Binds a LinearLayout-rooted layout holding two frame buttons, a large button, two images and a
 * plain view. Either inflate overload inflates the layout unattached, optionally adds it to the
 * parent, and passes the root to bind. bind resolves all six children by ID in a fixed order and
 * throws on the first one absent; otherwise the private constructor stores them in final fields.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ButtonFrameLayout;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;

public final class ButtonPairBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, narrowing the ViewBinding type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonFrameLayout firstButton;

  @NonNull
  public final ButtonFrameLayout secondButton;

  @NonNull
  public final ButtonLargeMasaar largeButton;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final View dividerView;

  private ButtonPairBinding(@NonNull LinearLayout rootView, @NonNull ButtonFrameLayout firstButton,
      @NonNull ButtonFrameLayout secondButton, @NonNull ButtonLargeMasaar largeButton,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull View dividerView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.largeButton = largeButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true and is added afterwards;
    // a null parent combined with attachToParent true fails on addView.
    View root = inflater.inflate(2131558556, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID of the first missing
    // child; if picture1 is absent, the second image and the plain view are never searched.
    missingId: {
      id = 2131362010;
      ButtonFrameLayout firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362049;
      ButtonFrameLayout secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362057;
      ButtonLargeMasaar largeButton = ViewBindings.findChildViewById(rootView, id);
      if (largeButton == null) {
        break missingId;
      }

      id = 2131363056;
      ImageView picture1 = ViewBindings.findChildViewById(rootView, id);
      if (picture1 == null) {
        break missingId;
      }

      id = 2131363057;
      ImageView picture2 = ViewBindings.findChildViewById(rootView, id);
      if (picture2 == null) {
        break missingId;
      }

      id = 2131364139;
      // Typed as plain View, so a child of any widget class carrying this ID passes the check.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Position decides the field: picture1 becomes firstIcon, picture2 secondIcon and view
      // dividerView; a root that is not a LinearLayout throws ClassCastException here.
      return new ButtonPairBinding((LinearLayout) rootView, firstButton, secondButton, largeButton,
          picture1, picture2, view);
    }
    // Turns the integer ID left in id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
