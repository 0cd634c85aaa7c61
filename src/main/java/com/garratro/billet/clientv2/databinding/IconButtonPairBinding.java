/*
 * Binds the icon_button_pair layout: a LinearLayout root with two CommonButtonIconShadow buttons
 * and an inner LinearLayout holding a text and an image. inflate builds the tree and calls bind,
 * which looks up the five children by id in field order. bind builds the binding only when all
 * five are present; otherwise it throws with the resource name of the first missing id.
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

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class IconButtonPairBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonIconShadow buttonBuy;

  @NonNull
  public final CommonButtonIconShadow buttonEdit;

  @NonNull
  public final LinearLayout movementInfoLayout;

  @NonNull
  public final TextViewPrimaryDark movementInfoText;

  @NonNull
  public final ImageView movementInfoTextImage;

  /**
   * Private; only bind constructs it, after checking each view.
   */
  private IconButtonPairBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonIconShadow buttonBuy, @NonNull CommonButtonIconShadow buttonEdit,
      @NonNull LinearLayout movementInfoLayout, @NonNull TextViewPrimaryDark movementInfoText,
      @NonNull ImageView movementInfoTextImage) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.buttonEdit = buttonEdit;
    this.movementInfoLayout = movementInfoLayout;
    this.movementInfoText = movementInfoText;
    this.movementInfoTextImage = movementInfoTextImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.icon_button_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconButtonPairBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, report the id that was not found.
    int id;
    // id is set before every lookup, so after a break it names the child that was not found. If
    // several children are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.buttonBuy;
      CommonButtonIconShadow buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      CommonButtonIconShadow buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.movementInfoLayout;
      LinearLayout movementInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (movementInfoLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewPrimaryDark movementInfoText = ViewBindings.findChildViewById(rootView, id);
      if (movementInfoText == null) {
        break missingId;
      }

      id = R.id.movementInfoTextImage;
      ImageView movementInfoTextImage = ViewBindings.findChildViewById(rootView, id);
      if (movementInfoTextImage == null) {
        break missingId;
      }

      // Reached after five successful lookups; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new IconButtonPairBinding((LinearLayout) rootView, buttonBuy, buttonEdit,
          movementInfoLayout, movementInfoText, movementInfoTextImage);
    }
    // The full package:type/entry resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
