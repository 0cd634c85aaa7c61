/*
 * Binds the views of an inflated layout that holds two custom spinners, three text views and a
 * LinearLayout to typed, final fields. Both inflate overloads end in bind, and callers that
 * already have the root view can call bind directly. bind looks up six required children by ID in
 * a fixed order. It either builds the binding or throws, naming the first ID it did not find.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerTCoach;
import com.garratro.billet.clientv2.control.SpinnerTSeat;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class CoachSeatFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewAccent accentText;

  @NonNull
  public final SpinnerTCoach coachSpinner;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextViewPrimaryDark labelText;

  /**
   * Filled from the child whose ID is valueText, not from an ID matching this field's name.
   */
  @NonNull
  public final TextViewPrimaryDark priceText;

  @NonNull
  public final SpinnerTSeat seatSpinner;

  /**
   * Private, so every instance comes from bind; arguments are positional, and labelText and
   * priceText share a type, so swapping them in the call would still compile.
   */
  private CoachSeatFormBinding(@NonNull RelativeLayout rootView, @NonNull TextViewAccent accentText,
      @NonNull SpinnerTCoach coachSpinner, @NonNull LinearLayout detailsLayout,
      @NonNull TextViewPrimaryDark labelText, @NonNull TextViewPrimaryDark priceText,
      @NonNull SpinnerTSeat seatSpinner) {
    this.rootView = rootView;
    this.accentText = accentText;
    this.coachSpinner = coachSpinner;
    this.detailsLayout = detailsLayout;
    this.labelText = labelText;
    this.priceText = priceText;
    this.seatSpinner = seatSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachSeatFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachSeatFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, which
    // bind needs, while still letting the parent supply layout parameters. Attaching is then done
    // by hand, so a caller passing true must also pass a parent.
    View root = inflater.inflate(2131558867, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachSeatFormBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the missing view's ID; only the first missing view is reported.
    missingId: {
      id = R.id.accentText;
      TextViewAccent accentText = ViewBindings.findChildViewById(rootView, id);
      if (accentText == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextViewPrimaryDark labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.coachSpinner;
      SpinnerTCoach coachSpinner = ViewBindings.findChildViewById(rootView, id);
      if (coachSpinner == null) {
        break missingId;
      }

      id = R.id.seatSpinner;
      SpinnerTSeat seatSpinner = ViewBindings.findChildViewById(rootView, id);
      if (seatSpinner == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextViewPrimaryDark priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown here.
      return new CoachSeatFormBinding((RelativeLayout) rootView, accentText, coachSpinner,
          detailsLayout, labelText, priceText, seatSpinner);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
