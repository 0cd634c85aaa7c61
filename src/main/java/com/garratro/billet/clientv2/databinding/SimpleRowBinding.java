/*
 * Holds typed references to a row layout whose root is a RelativeLayout: title, subtitle and
 * detail text views and an inner LinearLayout. inflate creates the view and passes it to bind,
 * which finds the four required children, throws naming the first one absent, and otherwise builds
 * the unchanging holder; contentLayout is the root itself.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private SimpleRowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView detailText, @NonNull LinearLayout listLayout, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.detailText = detailText;
    this.listLayout = listLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container-derived layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558517, parent, false);
    // The new view is added by hand, so the parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Searches run in the order below and stop at the first miss, so a row missing several views
    // reports only the earliest.
    missingId: {
      id = 2131362192;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Cast before the later lookups: a root that is not a RelativeLayout throws
      // ClassCastException once detailText has been found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131362364;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131363875;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363970;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SimpleRowBinding((RelativeLayout) rootView, contentLayout, detailText, listLayout,
          subtitleText, titleText);
    }
    // The id kept from the failing step is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
