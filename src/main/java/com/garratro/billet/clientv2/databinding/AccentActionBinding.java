/*
 * Gives typed access to the views of one inflated layout whose root is a FrameLayout: an accent
 * image button, a dark image view, a linear layout and a title text. Both inflate overloads build
 * the view tree from a layout resource and pass its root to bind. bind looks up the four children
 * by ID and either returns a new binding or throws if one is absent. Callers read the public
 * fields and place getRoot() into their screen or parent.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageViewPrimaryDark;

public final class AccentActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButtonAccent accentButton;

  @NonNull
  public final ImageViewPrimaryDark darkImage;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind after all four lookups have succeeded, which is what keeps every field
   * non-null.
   */
  private AccentActionBinding(@NonNull FrameLayout rootView, @NonNull ImageButtonAccent accentButton,
      @NonNull ImageViewPrimaryDark darkImage, @NonNull LinearLayout layout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.darkImage = darkImage;
    this.layout = layout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params, and makes inflate
    // return the new root instead of the parent. That way bind gets the layout's own root, and
    // attaching is done by hand below.
    View root = inflater.inflate(2131558815, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentActionBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362113;
      ImageButtonAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = 2131363018;
      ImageViewPrimaryDark darkImage = ViewBindings.findChildViewById(rootView, id);
      if (darkImage == null) {
        break missingId;
      }

      id = 2131363176;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131363971;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout ends in
      // ClassCastException.
      return new AccentActionBinding((FrameLayout) rootView, accentButton, darkImage, layout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
