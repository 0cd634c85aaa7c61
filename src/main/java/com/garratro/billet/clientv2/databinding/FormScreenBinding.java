/*
 * Gives typed, non-null access to the views of R.layout.form_screen, whose FrameLayout root holds
 * a header row, a back button, a shadowed card, a search field, an icon and several text views.
 * inflate creates the tree under an optional parent and passes it to bind. bind resolves each view
 * by id beneath the root and constructs the binding only when all of them are found. The first id
 * that cannot be found stops bind with a NullPointerException that carries the id's resource name,
 * so the constructor never receives a null view.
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
import com.garratro.billet.commonlib.control.ButtonFrameLayout;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class FormScreenBinding implements ViewBinding {
  /**
   * getRoot returns it as a FrameLayout, matching the cast made in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ButtonFrameLayout backButton;

  @NonNull
  public final ShadowedFrameLayout cardLayout;

  @NonNull
  public final EditTextMasaar searchEdit;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  private FormScreenBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull ButtonFrameLayout backButton, @NonNull ShadowedFrameLayout cardLayout,
      @NonNull EditTextMasaar searchEdit, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView captionText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.cardLayout = cardLayout;
    this.searchEdit = searchEdit;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params; addView does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom; if both searchEdit and footerText are absent, the exception names
    // searchEdit because its check comes first.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ButtonFrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ShadowedFrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      // The result is assigned to a typed local, so a view of another class at this id throws
      // ClassCastException here instead of producing null.
      EditTextMasaar searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root fails at this cast.
      return new FormScreenBinding((FrameLayout) rootView, headerLayout, backButton, cardLayout,
          searchEdit, iconImage, titleText, subtitleText, valueText, captionText, footerText);
    }
    // Reached only by a break; the id still holds the value of the check that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
