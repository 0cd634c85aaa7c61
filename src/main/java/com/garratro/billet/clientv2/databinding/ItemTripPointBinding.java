/*
 * Binds a trip point row: a LinearLayout root holding a TripPointDot and a TextView label. Each
 * inflate call ends in bind, which finds the dot and then the label by id. It stops at the first
 * missing view and throws with that id's resource name.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.TripPointDot;

public final class ItemTripPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TripPointDot dot;

  @NonNull
  public final TextView label;

  private ItemTripPointBinding(@NonNull LinearLayout rootView, @NonNull TripPointDot dot,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.dot = dot;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root its layout params, while bind still
    // receives the row itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripPointBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    // The dot is looked up first, so when both views are missing the message names the dot.
    missingId: {
      id = 2131362683;
      TripPointDot dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = 2131363859;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even after both lookups have
      // succeeded.
      return new ItemTripPointBinding((LinearLayout) rootView, dot, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
