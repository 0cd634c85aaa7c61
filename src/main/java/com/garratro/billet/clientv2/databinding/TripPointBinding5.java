/*
 * Holds typed references to the views of one schedule point row: a dot, two text views and a
 * separator inside a LinearLayout. inflate() builds the row without attaching it, optionally adds
 * it to the parent, and passes it to bind(), which checks the four children in a fixed order. The
 * first missing child ends the checks and is reported by resource name in a NullPointerException.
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

public final class TripPointBinding5 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TripPointDot tripPointDot;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View separator;

  private TripPointBinding5(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull TripPointDot tripPointDot, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull View separator) {
    this.root = root;
    this.container = container;
    this.tripPointDot = tripPointDot;
    this.firstText = firstText;
    this.secondText = secondText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TripPointBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripPointBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView attaches the row afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.schedule_point_layout_17, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripPointBinding5 bind(@NonNull View view) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // container is the root view itself, so root and container always refer to the same
      // LinearLayout, and a root of another type makes this cast throw.
      LinearLayout container = (LinearLayout) view;

      // Lookup order decides which ID is reported when several are missing: with both the dot and
      // the separator absent, the dot's ID is named.
      id = R.id.trip_point_dot;
      TripPointDot tripPointDot = ViewBindings.findChildViewById(view, id);
      if (tripPointDot == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(view, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(view, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(view, id);
      if (separator == null) {
        break missingId;
      }

      return new TripPointBinding5((LinearLayout) view, container, tripPointDot, firstText,
          secondText, separator);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
