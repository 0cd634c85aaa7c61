/*
 * Binds the item_card layout: a FrameLayout root holding an ImageButtonColor, an icon, a details
 * layout and two text views. inflate inflates detached, adds the view to the parent only on
 * request and passes the root to bind. bind resolves the five children by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonColor;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemCardBinding(@NonNull FrameLayout rootView, @NonNull ImageButtonColor colorButton,
      @NonNull LinearLayout detailsLayout, @NonNull ImageView icon, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.colorButton = colorButton;
    this.detailsLayout = detailsLayout;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached, so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly after
    // inflation.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // The lookup order decides which id is reported when several are missing: color_button is
    // tried first and title last.
    missingId: {
      id = R.id.color_button;
      ImageButtonColor colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child has been found; a root of another
      // type throws ClassCastException here.
      return new ItemCardBinding((FrameLayout) rootView, colorButton, detailsLayout, icon, subtitle,
          title);
    }
    // id still holds the id whose lookup broke out of the block, so getResourceName yields that
    // view's name, for instance details_layout when the color button and icon were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
