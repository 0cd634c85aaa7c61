/*
 * Binds the trip_point_linear layout: a LinearLayout holding a TripPointDot and a value TextView.
 * inflate creates the row and passes it to bind, which finds both children by id and throws,
 * naming the first one missing.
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

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.TripPointDot;

public final class TripPointBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TripPointDot dot;

  @NonNull
  public final TextView valueView;

  private TripPointBinding2(@NonNull LinearLayout rootView, @NonNull TripPointDot dot,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.dot = dot;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripPointBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripPointBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row itself, as bind expects, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.trip_point_linear, parent, false);
    // Attaching requires a non-null parent; addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripPointBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // dot is checked before value_view, so if both are absent the message names dot.
    missingId: {
      id = R.id.dot;
      TripPointDot dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; a root of another
      // type throws ClassCastException here.
      return new TripPointBinding2((LinearLayout) rootView, dot, valueView);
    }
    // Example: with dot present and value_view absent, id is R.id.value_view and the message ends
    // with its package:id/value_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
