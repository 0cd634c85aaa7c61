/*
 * Binds the trip_point_linear layout, whose root is a LinearLayout, to its two required children:
 * a TripPointDot and a LabeledTextView. inflate builds the hierarchy and passes it to bind. bind
 * looks up the dot first and then the label, throws with the first id not found, and otherwise
 * returns an instance holding both.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.TripPointDot;

public final class TripPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TripPointDot tripPointDot;

  @NonNull
  public final LabeledTextView labelText;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private TripPointBinding(@NonNull LinearLayout rootView, @NonNull TripPointDot tripPointDot,
      @NonNull LabeledTextView labelText) {
    this.rootView = rootView;
    this.tripPointDot = tripPointDot;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params without attaching it; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.trip_point_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripPointBinding bind(@NonNull View rootView) {
    // Looks up every required child view and stops at the first one that is missing.
    int id;
    // If both views are missing, only trip_point_dot is reported, because it is looked up first.
    missingId: {
      id = R.id.trip_point_dot;
      TripPointDot tripPointDot = ViewBindings.findChildViewById(rootView, id);
      if (tripPointDot == null) {
        break missingId;
      }

      id = R.id.label_text;
      LabeledTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new TripPointBinding((LinearLayout) rootView, tripPointDot, labelText);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
