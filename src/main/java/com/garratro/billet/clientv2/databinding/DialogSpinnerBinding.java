/*
 * Gives typed access to nine children of a layout rooted at a RelativeLayout: two buttons, a
 * MessageBar, an ImageViewTouch, a content LinearLayout, a footer, and SpinnerTCoach,
 * SpinnerTrainPerson and SpinnerTSeat controls. inflate builds the layout and hands its root to
 * bind. bind looks each child up by id in sequence and constructs the binding only when all nine
 * are present, otherwise throwing with the resource name of the first one missing.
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

import com.garratro.billet.clientv2.control.SpinnerTCoach;
import com.garratro.billet.clientv2.control.SpinnerTSeat;
import com.garratro.billet.clientv2.control.SpinnerTrainPerson;
import com.garratro.billet.commonlib.bitmapzoom.ImageViewTouch;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;

public final class DialogSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent confirmButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final ImageViewTouch imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final SpinnerTCoach coachSpinner;

  @NonNull
  public final SpinnerTrainPerson personSpinner;

  @NonNull
  public final SpinnerTSeat seatSpinner;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent confirmButton, @NonNull CommonButtonLight cancelButton,
      @NonNull MessageBar messageBar, @NonNull ImageViewTouch imageView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayoutDialogFooter footer,
      @NonNull SpinnerTCoach coachSpinner, @NonNull SpinnerTrainPerson personSpinner,
      @NonNull SpinnerTSeat seatSpinner) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.messageBar = messageBar;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.coachSpinner = coachSpinner;
    this.personSpinner = personSpinner;
    this.seatSpinner = seatSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a RelativeLayout, and it is cast only after all children are
   * found. A child whose id matches but whose class differs from its variable's type throws
   * ClassCastException on assignment.
   */
  @NonNull
  public static DialogSpinnerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so at a break it holds exactly the id whose lookup returned
    // null.
    int id;
    missingId: {
      // Lookups stop at the first null, so when several children are absent only the earliest in
      // this order is named.
      id = 2131361988;
      CommonButtonLightAccent confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362090;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362219;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362441;
      ImageViewTouch imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362531;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362532;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The three spinner controls are checked last, so a layout lacking one of them fails only
      // after the six views above were all found.
      id = 2131363737;
      SpinnerTCoach coachSpinner = ViewBindings.findChildViewById(rootView, id);
      if (coachSpinner == null) {
        break missingId;
      }

      id = 2131363752;
      SpinnerTrainPerson personSpinner = ViewBindings.findChildViewById(rootView, id);
      if (personSpinner == null) {
        break missingId;
      }

      id = 2131363755;
      SpinnerTSeat seatSpinner = ViewBindings.findChildViewById(rootView, id);
      if (seatSpinner == null) {
        break missingId;
      }

      // Reached only when no break occurred, so every constructor argument is non-null.
      return new DialogSpinnerBinding((RelativeLayout) rootView, confirmButton, cancelButton,
          messageBar, imageView, contentLayout, footer, coachSpinner, personSpinner, seatSpinner);
    }
    // Converts the failing id to its resource name for the message; this throw is the only other
    // way out of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, so bind receives
    // the right view.
    View root = inflater.inflate(2131558581, parent, false);
    // Attaching is manual here, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
