/*
 * Binds the icon_buttons layout, whose LinearLayout root holds three CommonButtonIconShadow
 * buttons, an image, a text and a label. Both inflate overloads build the view tree and finish in
 * bind. bind checks each child in field order and builds a holder whose fields are set once.
 * Callers then reach the views through the public final fields and getRoot.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class IconButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonIconShadow firstButton;

  @NonNull
  public final CommonButtonIconShadow secondButton;

  @NonNull
  public final CommonButtonIconShadow thirdButton;

  /**
   * Refers to the same object as the root, since bind takes it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextViewPrimaryDark label;

  private IconButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonIconShadow firstButton,
      @NonNull CommonButtonIconShadow secondButton,
      @NonNull CommonButtonIconShadow thirdButton, @NonNull LinearLayout layout,
      @NonNull ImageView image, @NonNull TextView text, @NonNull TextViewPrimaryDark label) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.layout = layout;
    this.image = image;
    this.text = text;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated layout itself, which bind needs;
    // with true it would return the parent instead.
    View root = inflater.inflate(R.layout.icon_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.first_button;
      // The generic lookup casts to the assigned type, so a view with this id but of another class
      // raises ClassCastException instead of the missing-view error.
      CommonButtonIconShadow firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      CommonButtonIconShadow secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      CommonButtonIconShadow thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a LinearLayout fails with
      // ClassCastException once the three buttons are found.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewPrimaryDark label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new IconButtonsBinding((LinearLayout) rootView, firstButton, secondButton,
          thirdButton, layout, image, text, label);
    }
    // id still holds the last id tried, so the message names the missing view; for example, a
    // missing label gives a name of the form package:id/label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
