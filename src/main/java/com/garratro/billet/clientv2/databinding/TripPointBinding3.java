/*
 * Gives typed access to the views of R.layout.trip_point_2, which has a FrameLayout root, for use
 * wherever that layout is inflated or already present. inflate creates the layout and passes it to
 * bind. bind looks up five children by id in a fixed order, casting each to its control type. It
 * builds the binding only when all five exist; otherwise it throws a NullPointerException naming
 * the first id that had no view.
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

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.TripPointDot;

/**
 * Holds the views of R.layout.trip_point_2. bind either sets all five fields or throws, so none is
 * ever null.
 */
public final class TripPointBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButtonColor button;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TripPointDot tripDot;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private TripPointBinding3(@NonNull FrameLayout rootView, @NonNull ImageButtonColor button,
      @NonNull LinearLayout content, @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull TripPointDot tripDot) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.leftText = leftText;
    this.rightText = rightText;
    this.tripDot = tripDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripPointBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripPointBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below through addView, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.trip_point_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripPointBinding3 bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // A break from any check jumps past the constructor to the throw, leaving id at the failed
    // lookup.
    missingId: {
      id = R.id.button;
      // A view with this id but of another type throws ClassCastException rather than the named-id
      // exception.
      ImageButtonColor button = (ImageButtonColor) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tripDot;
      TripPointDot tripDot = (TripPointDot) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tripDot == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TripPointBinding3((FrameLayout) rootView, button, content, leftText, rightText,
          tripDot);
    }
    // getResourceName converts the int id into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
