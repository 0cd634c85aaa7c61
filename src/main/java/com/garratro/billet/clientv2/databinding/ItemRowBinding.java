/*
 * Holds typed references to the views of the item_row layout, whose root is a LinearLayout. The
 * inflate overloads build the tree and pass its root to bind, which finds ten views by id beneath
 * the root and stops at the first missing one, reporting its resource name. The root itself fills
 * two slots, the private rootView and the public container field, so both always refer to the same
 * object. An instance exists only when every lookup succeeds.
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
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ImageView accentIcon;

  @NonNull
  public final ImageViewAccent accentImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextViewPrimaryDark detailPrimaryText;

  @NonNull
  public final TextViewPrimaryDark detailSecondaryText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextViewPrimaryDark subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionContainer,
      @NonNull ImageView accentIcon, @NonNull ImageViewAccent accentImage,
      @NonNull LinearLayout container, @NonNull LinearLayout detailContainer,
      @NonNull TextViewPrimaryDark detailPrimaryText, @NonNull TextViewPrimaryDark detailSecondaryText,
      @NonNull ImageView icon, @NonNull TextView primaryText,
      @NonNull TextViewPrimaryDark subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.accentIcon = accentIcon;
    this.accentImage = accentImage;
    this.container = container;
    this.detailContainer = detailContainer;
    this.detailPrimaryText = detailPrimaryText;
    this.detailSecondaryText = detailSecondaryText;
    this.icon = icon;
    this.primaryText = primaryText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the row's own root, which bind casts and
    // searches.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true a non-null parent is required, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ten lookups run in a fixed order starting with actionContainer; the first one missing is
      // reported, so a row lacking both icon and detailSecondaryText reports icon.
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextViewPrimaryDark subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.accentIcon;
      ImageView accentIcon = ViewBindings.findChildViewById(rootView, id);
      if (accentIcon == null) {
        break missingId;
      }

      id = R.id.accentImage;
      ImageViewAccent accentImage = ViewBindings.findChildViewById(rootView, id);
      if (accentImage == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      // The cast sits between lookups but uses no id, so a root that is not a LinearLayout throws
      // ClassCastException here once the eight earlier lookups have passed, before
      // detailPrimaryText is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.detailPrimaryText;
      TextViewPrimaryDark detailPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (detailPrimaryText == null) {
        break missingId;
      }

      id = R.id.detailSecondaryText;
      TextViewPrimaryDark detailSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (detailSecondaryText == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once as the container field, which makes
      // getRoot and container return the same view.
      return new ItemRowBinding(container, actionContainer, accentIcon, accentImage,
          container, detailContainer, detailPrimaryText, detailSecondaryText, icon, primaryText,
          subtitleText, titleText);
    }
    // Converts the id of the view that stopped the lookup into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
