/*
 * Binds the ticket_seat_dialog layout: a RelativeLayout root with a message bar, a container,
 * accept and cancel buttons, a seat image, a person spinner, a seat spinner, a dialog footer and a
 * title. inflate inflates detached, adds the root to the parent when asked and passes it to bind.
 * bind resolves nine children by id in a fixed order, then builds the binding or throws a
 * NullPointerException naming the first missing id.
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

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerTSeat;
import com.garratro.billet.clientv2.events.SpinnerDemoPerson;
import com.garratro.billet.commonlib.bitmapzoom.ImageViewTouch;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;

public final class TicketSeatDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final SpinnerDemoPerson personSpinner;

  /**
   * Typed as ImageViewTouch rather than ImageView, so code using this field reaches that class's
   * methods without a cast.
   */
  @NonNull
  public final ImageViewTouch seatImage;

  @NonNull
  public final SpinnerTSeat seatSpinner;

  @NonNull
  public final TextView titleView;

  private TicketSeatDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull CommonButtonLight cancelButton,
      @NonNull LinearLayout container, @NonNull LinearLayoutDialogFooter footer,
      @NonNull MessageBar messageBar, @NonNull SpinnerDemoPerson personSpinner,
      @NonNull ImageViewTouch seatImage, @NonNull SpinnerTSeat seatSpinner,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.container = container;
    this.footer = footer;
    this.messageBar = messageBar;
    this.personSpinner = personSpinner;
    this.seatImage = seatImage;
    this.seatSpinner = seatSpinner;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketSeatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.ticket_seat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketSeatDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // The message bar is looked up first and the title last; when several views are missing, only
    // the first in this order is reported.
    missingId: {
      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.accept_button;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.seat_image;
      ImageViewTouch seatImage = ViewBindings.findChildViewById(rootView, id);
      if (seatImage == null) {
        break missingId;
      }

      id = R.id.person_spinner;
      SpinnerDemoPerson personSpinner = ViewBindings.findChildViewById(rootView, id);
      if (personSpinner == null) {
        break missingId;
      }

      id = R.id.seat_spinner;
      SpinnerTSeat seatSpinner = ViewBindings.findChildViewById(rootView, id);
      if (seatSpinner == null) {
        break missingId;
      }

      // The footer and title use the ids seat_dialog_footer and seat_dialog_title, which differ
      // from their field names.
      id = R.id.seat_dialog_footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.seat_dialog_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all nine lookups succeed; a root of another type
      // throws ClassCastException here.
      return new TicketSeatDialogBinding((RelativeLayout) rootView, acceptButton, cancelButton,
          container, footer, messageBar, personSpinner, seatImage, seatSpinner, titleView);
    }
    // id holds the id that broke out of the block, for example R.id.person_spinner when the seat
    // image was found but the person spinner was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
