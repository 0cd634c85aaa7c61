/*
 * Binds the trip_details2 layout, a LinearLayout containing an accent action button, start and end
 * point dots and five text labels. inflate builds the tree from the layout and hands it to bind,
 * which resolves eight children by id and throws a NullPointerException naming the first missing
 * one. The root itself doubles as contentLayout, so callers reach the same LinearLayout through
 * contentLayout and getRoot().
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
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TripPointDot;

public final class TripDetailsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButtonAccent actionButton;

  @NonNull
  public final TripPointDot startDot;

  @NonNull
  public final TripPointDot endDot;

  @NonNull
  public final TextView arrivalLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView durationLabel;

  /**
   * contentLayout comes after departureLabel here, matching the argument order used by bind.
   */
  private TripDetailsBinding2(@NonNull LinearLayout rootView, @NonNull ImageButtonAccent actionButton,
      @NonNull TripPointDot startDot, @NonNull TripPointDot endDot, @NonNull TextView arrivalLabel,
      @NonNull TextView priceLabel, @NonNull TextView statusLabel, @NonNull TextView departureLabel,
      @NonNull LinearLayout contentLayout, @NonNull TextView durationLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.startDot = startDot;
    this.endDot = endDot;
    this.arrivalLabel = arrivalLabel;
    this.priceLabel = priceLabel;
    this.statusLabel = statusLabel;
    this.departureLabel = departureLabel;
    this.contentLayout = contentLayout;
    this.durationLabel = durationLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without the inflater attaching the root; attaching happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.trip_details2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailsBinding2 bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id holding its id; when several views are absent, the lookup
    // order decides which one is reported.
    missingId: {
      id = R.id.trip_action_button;
      ImageButtonAccent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.start_dot;
      TripPointDot startDot = ViewBindings.findChildViewById(rootView, id);
      if (startDot == null) {
        break missingId;
      }

      id = R.id.end_dot;
      TripPointDot endDot = ViewBindings.findChildViewById(rootView, id);
      if (endDot == null) {
        break missingId;
      }

      // This is the root cast, not a search, so it cannot break out; a root that is not a
      // LinearLayout throws ClassCastException here, before any label is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.arrival_label;
      TextView arrivalLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLabel == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.departure_label;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      // Every required view was found at this point, so all fields of the new binding are
      // non-null.
      return new TripDetailsBinding2((LinearLayout) rootView, actionButton, startDot, endDot,
          arrivalLabel, priceLabel, statusLabel, departureLabel, contentLayout, durationLabel);
    }
    // For example, if only status_label is absent, the first four lookups and the cast succeed and
    // the message names status_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
