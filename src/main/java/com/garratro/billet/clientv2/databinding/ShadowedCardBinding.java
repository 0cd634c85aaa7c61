/*
 * Wraps the shadowed card layout: the inflate overloads inflate it and pass the root to bind,
 * which checks six child ids in order and builds a binding of seven typed views plus the root. The
 * root also serves as contentLayout, so the layout's outer FrameLayout is both what getRoot
 * returns and one of the public fields. A missing child id ends bind with an exception naming it,
 * and a root that is not a FrameLayout fails before any child is looked up.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ShadowedCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through contentLayout act on the view
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ShadowedFrameLayout shadowedLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextViewPrimaryDark primaryText;

  @NonNull
  public final TextViewPrimaryDark secondaryText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  private ShadowedCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull ShadowedFrameLayout shadowedLayout, @NonNull TextView titleText,
      @NonNull TextViewPrimaryDark primaryText, @NonNull TextViewPrimaryDark secondaryText,
      @NonNull TextView valueText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shadowedLayout = shadowedLayout;
    this.titleText = titleText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.valueText = valueText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the new root; parent only
    // supplies layout parameters, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shadowed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowedCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // The root is cast first, so a root of another class throws ClassCastException before any
      // child lookup runs.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.shadowed_layout;
      // If shadowed_layout is absent, id still holds its value when the block is left, so the
      // message names it even when later ids are missing as well.
      ShadowedFrameLayout shadowedLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowedLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextViewPrimaryDark primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextViewPrimaryDark secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // rootView is cast again here; this cast cannot fail, since the same cast already succeeded
      // when contentLayout was set.
      return new ShadowedCardBinding((FrameLayout) rootView, contentLayout, shadowedLayout, titleText,
          primaryText, secondaryText, valueText, captionText);
    }
    // Runs only after a break; getResourceName turns id into a readable name such as
    // package:id/title_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
