/*
 * Gives typed access to the four child views of the trip_point layout: a color image button, a
 * content LinearLayout, a trip point dot and a text view, all under a FrameLayout root. inflate
 * builds the layout and calls bind, which looks up each id in order and builds the binding only
 * when all four exist. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.TripPointDot;

public final class TripPointBinding4 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TripPointDot tripPointDot;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind with all four fields found.
   */
  private TripPointBinding4(@NonNull FrameLayout rootView, @NonNull ImageButtonColor colorButton,
      @NonNull LinearLayout contentLayout, @NonNull TripPointDot tripPointDot,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.colorButton = colorButton;
    this.contentLayout = contentLayout;
    this.tripPointDot = tripPointDot;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripPointBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripPointBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is trip_point; attachToParent true requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.trip_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripPointBinding4 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Checked in this order, so only the first missing view is named.
      id = R.id.tripPointColorButton;
      ImageButtonColor colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The dot and text use snake_case ids, while the button uses tripPointColorButton, so check
      // the exact id when renaming.
      id = R.id.trip_point_dot;
      TripPointDot tripPointDot = ViewBindings.findChildViewById(rootView, id);
      if (tripPointDot == null) {
        break missingId;
      }

      id = R.id.trip_point_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast to FrameLayout runs last and throws ClassCastException if the layout root is of
      // another type.
      return new TripPointBinding4((FrameLayout) rootView, colorButton, contentLayout,
          tripPointDot, text);
    }
    // Reached only by a break; id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
