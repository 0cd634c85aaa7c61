/*
 * Gives typed access to an item layout with a FrameLayout root and eight children: an image
 * button, an icon, a relative container, a linear content area and four text views, one of them a
 * TextViewPrimaryDark. Callers either inflate it or bind an existing root, then read the public
 * fields. bind fills the fields by ID in a fixed order and throws on the first child it does not
 * find. The binding keeps no state beyond these references.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class PrimaryDarkItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButtonPrimaryDark button;

  /**
   * title, subtitle and caption are all plain TextView, so only the IDs in bind keep them apart.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextViewPrimaryDark label;

  /**
   * Private, so every instance comes from bind, which has already verified all eight children.
   */
  private PrimaryDarkItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButtonPrimaryDark button, @NonNull TextView title,
      @NonNull RelativeLayout container, @NonNull LinearLayout content, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView caption, @NonNull TextViewPrimaryDark label) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.container = container;
    this.content = content;
    this.icon = icon;
    this.subtitle = subtitle;
    this.caption = caption;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryDarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from the inflater and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryDarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false, so bind searches the inflated root rather than the parent.
    // Passing attachToParent as true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(2131558870, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryDarkItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // For instance, if only the icon were missing, the lookups for button, title, container and
    // content would succeed. The icon lookup would then break out, and the exception would name
    // the icon's ID.
    missingId: {
      id = 2131362028;
      ImageButtonPrimaryDark button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362192;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362343;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362364;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363058;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363932;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131364015;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131364016;
      TextViewPrimaryDark label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new PrimaryDarkItemBinding((FrameLayout) rootView, button, title, container, content,
          icon, subtitle, caption, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
