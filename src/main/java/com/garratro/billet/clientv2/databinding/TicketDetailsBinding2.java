/*
 * Holds direct references to the views of the ticket_details2 layout so callers can reach them
 * without looking each one up again. Callers either use one of the two inflate methods, both of
 * which end in bind, or call bind on a root that is already inflated. bind looks up every required
 * child by ID in a fixed order and calls the private constructor only when none of the lookups
 * returned null. A single missing view stops the binding with an exception naming that view's
 * resource. All fields are final, so a binding instance always points at the same view objects.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.google.android.gms.maps.MapView;

public final class TicketDetailsBinding2 implements ViewBinding {
  /**
   * The inflated layout root. Its type is RelativeLayout because bind casts the root view to that
   * class before construction. getRoot hands it out so callers can add the whole layout to a
   * parent or set it as content.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once, in the constructor. It is non-null for the life of
   * the binding, because bind refuses to construct an instance while any lookup returns null.
   */
  @NonNull
  public final TextViewAccent discountAccent;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextViewAccent feeAccent;

  @NonNull
  public final ImageButtonAccent leftButton;

  /**
   * This field and the three after it are bound from snake_case IDs (item_event_action_icon,
   * qr_button, merchant_view, related_events_layout), while every other view in this class uses a
   * camelCase ID.
   */
  @NonNull
  public final ImageButtonAccent itemEventActionIcon;

  @NonNull
  public final ImageButtonAccent qrButton;

  @NonNull
  public final TextView merchantView;

  @NonNull
  public final LinearLayout relatedEventsLayout;

  /**
   * Holds only the MapView widget. A MapView needs its lifecycle calls forwarded by its owner
   * before it shows a map, and nothing in this class does that.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  @NonNull
  public final TableLayout detailsTable;

  @NonNull
  public final TextViewPrimaryDark priceHeader;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView seatLabel;

  @NonNull
  public final ImageButtonAccent actionButton;

  @NonNull
  public final TextView routeDurationView;

  @NonNull
  public final TextView routeEndView;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView routeDistanceView;

  @NonNull
  public final ImageButtonAccent closeButton;

  @NonNull
  public final TextViewAccent priceAccent;

  @NonNull
  public final TextView routeStartView;

  @NonNull
  public final ShadowedFrameLayout shadowedContainer;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView routeCarrierView;

  @NonNull
  public final TextViewAccent totalAccent;

  @NonNull
  public final TextViewAccent seatAccent;

  @NonNull
  public final TextViewPrimaryDark primaryTitle;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView routeNoteView;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView routeDateView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextViewAccent passengerAccent;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView routeCodeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView routeClassView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final ImageButtonAccent rightButton;

  @NonNull
  public final TextViewAccent ticketNumberAccent;

  @NonNull
  public final TextView routeTimeView;

  @NonNull
  public final TextViewAccent taxAccent;

  @NonNull
  public final TextView arrivalLabel;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView routeStatusView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView fareLabel;

  @NonNull
  public final TextView routeTypeView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameters are ordered differently from both the field declarations and the lookups in
   * bind. Many parameters share the type TextView or TextViewAccent, so an argument list with two
   * of them swapped still compiles but points each field at the wrong view. Any change to this
   * list must be mirrored in the call at the end of bind.
   */
  private TicketDetailsBinding2(@NonNull RelativeLayout rootView,
      @NonNull TextViewAccent discountAccent, @NonNull TextView footerView,
      @NonNull FrameLayout frameContainer, @NonNull TextViewAccent feeAccent,
      @NonNull ImageButtonAccent leftButton, @NonNull MapView mapView,
      @NonNull TextViewDialogHeader dialogHeader, @NonNull TableLayout detailsTable,
      @NonNull TextViewPrimaryDark priceHeader, @NonNull TextView noteView,
      @NonNull TextView seatLabel, @NonNull ImageButtonAccent actionButton,
      @NonNull TextView routeDurationView, @NonNull TextView routeEndView, @NonNull TextView totalLabel,
      @NonNull TextView routeDistanceView, @NonNull ImageButtonAccent closeButton,
      @NonNull TextViewAccent priceAccent, @NonNull TextView routeStartView,
      @NonNull ShadowedFrameLayout shadowedContainer, @NonNull TextView timeLabel,
      @NonNull ImageView logoView, @NonNull TextView routeCarrierView,
      @NonNull TextViewAccent totalAccent, @NonNull TextViewAccent seatAccent,
      @NonNull TextViewPrimaryDark primaryTitle, @NonNull LinearLayout infoLayout,
      @NonNull TextView routeNoteView, @NonNull LinearLayout summaryLayout,
      @NonNull TextView routeDateView, @NonNull ImageView iconView,
      @NonNull LinearLayout priceLayout, @NonNull TextView statusView,
      @NonNull TextViewAccent passengerAccent, @NonNull TextView departureLabel,
      @NonNull LinearLayout container, @NonNull TextView routeCodeView, @NonNull TextView titleView,
      @NonNull TextView dateLabel, @NonNull TextView routeClassView,
      @NonNull MessageBar messageBar, @NonNull ImageButtonAccent rightButton,
      @NonNull TextViewAccent ticketNumberAccent, @NonNull TextView routeTimeView,
      @NonNull TextViewAccent taxAccent, @NonNull TextView arrivalLabel,
      @NonNull TextView subtitleView, @NonNull TextView routeStatusView,
      @NonNull LinearLayout detailsLayout, @NonNull TextView priceLabel,
      @NonNull TextView fareLabel, @NonNull TextView routeTypeView, @NonNull ImageButtonAccent itemEventActionIcon, @NonNull ImageButtonAccent qrButton, @NonNull TextView merchantView, @NonNull LinearLayout relatedEventsLayout) {
    // Each assignment stores the reference that bind found in the layout tree. The binding creates
    // no views itself, and the same objects stay attached where the layout put them.
    this.rootView = rootView;
    this.discountAccent = discountAccent;
    this.footerView = footerView;
    this.frameContainer = frameContainer;
    this.feeAccent = feeAccent;
    this.leftButton = leftButton;
    this.mapView = mapView;
    this.dialogHeader = dialogHeader;
    this.detailsTable = detailsTable;
    this.priceHeader = priceHeader;
    this.noteView = noteView;
    this.seatLabel = seatLabel;
    this.actionButton = actionButton;
    this.routeDurationView = routeDurationView;
    this.routeEndView = routeEndView;
    this.totalLabel = totalLabel;
    this.routeDistanceView = routeDistanceView;
    this.closeButton = closeButton;
    this.priceAccent = priceAccent;
    this.routeStartView = routeStartView;
    this.shadowedContainer = shadowedContainer;
    this.timeLabel = timeLabel;
    this.logoView = logoView;
    this.routeCarrierView = routeCarrierView;
    this.totalAccent = totalAccent;
    this.seatAccent = seatAccent;
    this.primaryTitle = primaryTitle;
    this.infoLayout = infoLayout;
    this.routeNoteView = routeNoteView;
    this.summaryLayout = summaryLayout;
    this.routeDateView = routeDateView;
    this.iconView = iconView;
    this.priceLayout = priceLayout;
    this.statusView = statusView;
    this.passengerAccent = passengerAccent;
    this.departureLabel = departureLabel;
    this.container = container;
    this.routeCodeView = routeCodeView;
    this.titleView = titleView;
    this.dateLabel = dateLabel;
    this.routeClassView = routeClassView;
    this.messageBar = messageBar;
    this.rightButton = rightButton;
    this.ticketNumberAccent = ticketNumberAccent;
    this.routeTimeView = routeTimeView;
    this.taxAccent = taxAccent;
    this.arrivalLabel = arrivalLabel;
    this.subtitleView = subtitleView;
    this.routeStatusView = routeStatusView;
    this.detailsLayout = detailsLayout;
    this.priceLabel = priceLabel;
    this.fareLabel = fareLabel;
    this.routeTypeView = routeTypeView;
    // The four snake_case-ID views come last in the parameter list, so they are assigned last as
    // well.
    this.itemEventActionIcon = itemEventActionIcon;
    this.qrButton = qrButton;
    this.merchantView = merchantView;
    this.relatedEventsLayout = relatedEventsLayout;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout return type, which Java allows
   * as a covariant override. Callers get RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form called with a null parent and attachToParent false. The root
   * therefore gets no layout parameters from a container until something adds it to one.
   */
  @NonNull
  public static TicketDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters suited to that container.
   * attachToRoot stays false so inflate returns the layout root itself rather than parent, and
   * attaching is then done by hand when asked. If attachToParent is true, parent must be non-null,
   * otherwise the addView call throws NullPointerException.
   */
  @NonNull
  public static TicketDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket_details2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required ID, not only one produced by inflate. The
   * root must still be a RelativeLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static TicketDetailsBinding2 bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first one missing is reported.
    int id;
    // id is assigned before each lookup, so when a check breaks out of this labeled block, id
    // still holds the ID that failed. For example, if titleView is absent, the checks for
    // messageBar through rightButton pass, the titleView check breaks, and id equals
    // R.id.titleView when control reaches the error path.
    missingId: {
      id = R.id.messageBar;
      // findChildViewById searches the views beneath rootView rather than rootView itself, and
      // returns null when no such view carries the ID.
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.shadowedContainer;
      // The lookup is generic, so the type is enforced only by the assignment. If the view under
      // this ID is not a ShadowedFrameLayout, a ClassCastException is thrown here instead of the
      // missing-view exception.
      ShadowedFrameLayout shadowedContainer = ViewBindings.findChildViewById(rootView, id);
      if (shadowedContainer == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageButtonAccent leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageButtonAccent rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.dialogHeader;
      TextViewDialogHeader dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ImageButtonAccent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The layout ID is detailsCloseButton, while the local variable and the field use the
      // shorter name closeButton. Renaming the ID in the layout has to be matched here.
      id = R.id.detailsCloseButton;
      ImageButtonAccent closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.primaryTitle;
      TextViewPrimaryDark primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.priceHeader;
      TextViewPrimaryDark priceHeader = ViewBindings.findChildViewById(rootView, id);
      if (priceHeader == null) {
        break missingId;
      }

      // The order of these lookups only decides which missing view is reported first when several
      // are absent. It has no effect on how arguments reach the constructor.
      id = R.id.detailsTable;
      TableLayout detailsTable = ViewBindings.findChildViewById(rootView, id);
      if (detailsTable == null) {
        break missingId;
      }

      id = R.id.seatLabel;
      TextView seatLabel = ViewBindings.findChildViewById(rootView, id);
      if (seatLabel == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.departureLabel;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.arrivalLabel;
      TextView arrivalLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLabel == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.fareLabel;
      TextView fareLabel = ViewBindings.findChildViewById(rootView, id);
      if (fareLabel == null) {
        break missingId;
      }

      // The map is found under R.id.detailsMap, so the field name mapView does not match its
      // layout ID.
      id = R.id.detailsMap;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.routeDurationView;
      TextView routeDurationView = ViewBindings.findChildViewById(rootView, id);
      if (routeDurationView == null) {
        break missingId;
      }

      id = R.id.routeEndView;
      TextView routeEndView = ViewBindings.findChildViewById(rootView, id);
      if (routeEndView == null) {
        break missingId;
      }

      id = R.id.routeDistanceView;
      TextView routeDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (routeDistanceView == null) {
        break missingId;
      }

      id = R.id.routeStartView;
      TextView routeStartView = ViewBindings.findChildViewById(rootView, id);
      if (routeStartView == null) {
        break missingId;
      }

      id = R.id.routeCarrierView;
      TextView routeCarrierView = ViewBindings.findChildViewById(rootView, id);
      if (routeCarrierView == null) {
        break missingId;
      }

      id = R.id.routeNoteView;
      TextView routeNoteView = ViewBindings.findChildViewById(rootView, id);
      if (routeNoteView == null) {
        break missingId;
      }

      id = R.id.routeDateView;
      TextView routeDateView = ViewBindings.findChildViewById(rootView, id);
      if (routeDateView == null) {
        break missingId;
      }

      id = R.id.routeCodeView;
      TextView routeCodeView = ViewBindings.findChildViewById(rootView, id);
      if (routeCodeView == null) {
        break missingId;
      }

      id = R.id.routeClassView;
      TextView routeClassView = ViewBindings.findChildViewById(rootView, id);
      if (routeClassView == null) {
        break missingId;
      }

      id = R.id.routeTimeView;
      TextView routeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (routeTimeView == null) {
        break missingId;
      }

      id = R.id.routeStatusView;
      TextView routeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (routeStatusView == null) {
        break missingId;
      }

      id = R.id.routeTypeView;
      TextView routeTypeView = ViewBindings.findChildViewById(rootView, id);
      if (routeTypeView == null) {
        break missingId;
      }

      // The accent text views are checked after all the plain text and route views. A layout
      // missing both a route view and an accent view reports the route view.
      id = R.id.discountAccent;
      TextViewAccent discountAccent = ViewBindings.findChildViewById(rootView, id);
      if (discountAccent == null) {
        break missingId;
      }

      id = R.id.feeAccent;
      TextViewAccent feeAccent = ViewBindings.findChildViewById(rootView, id);
      if (feeAccent == null) {
        break missingId;
      }

      id = R.id.priceAccent;
      TextViewAccent priceAccent = ViewBindings.findChildViewById(rootView, id);
      if (priceAccent == null) {
        break missingId;
      }

      id = R.id.totalAccent;
      TextViewAccent totalAccent = ViewBindings.findChildViewById(rootView, id);
      if (totalAccent == null) {
        break missingId;
      }

      id = R.id.seatAccent;
      TextViewAccent seatAccent = ViewBindings.findChildViewById(rootView, id);
      if (seatAccent == null) {
        break missingId;
      }

      id = R.id.passengerAccent;
      TextViewAccent passengerAccent = ViewBindings.findChildViewById(rootView, id);
      if (passengerAccent == null) {
        break missingId;
      }

      id = R.id.ticketNumberAccent;
      TextViewAccent ticketNumberAccent = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberAccent == null) {
        break missingId;
      }

      id = R.id.taxAccent;
      TextViewAccent taxAccent = ViewBindings.findChildViewById(rootView, id);
      if (taxAccent == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // From here to the end of the block, the IDs are snake_case, while the Java names are
      // camelCase.
      id = R.id.item_event_action_icon;
      ImageButtonAccent itemEventActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemEventActionIcon == null) {
        break missingId;
      }

      id = R.id.qr_button;
      ImageButtonAccent qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.merchant_view;
      TextView merchantView = ViewBindings.findChildViewById(rootView, id);
      if (merchantView == null) {
        break missingId;
      }

      id = R.id.related_events_layout;
      LinearLayout relatedEventsLayout = ViewBindings.findChildViewById(rootView, id);
      if (relatedEventsLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the order of the lookups above.
      // This statement is reached only when every lookup found its view.
      return new TicketDetailsBinding2((RelativeLayout) rootView, discountAccent, footerView,
          frameContainer, feeAccent, leftButton, mapView, dialogHeader, detailsTable, priceHeader,
          noteView, seatLabel, actionButton, routeDurationView, routeEndView, totalLabel,
          routeDistanceView, closeButton, priceAccent, routeStartView, shadowedContainer, timeLabel,
          logoView, routeCarrierView, totalAccent, seatAccent, primaryTitle, infoLayout,
          routeNoteView, summaryLayout, routeDateView, iconView, priceLayout, statusView,
          passengerAccent, departureLabel, container, routeCodeView, titleView, dateLabel,
          routeClassView, messageBar, rightButton, ticketNumberAccent, routeTimeView, taxAccent,
          arrivalLabel, subtitleView, routeStatusView, detailsLayout, priceLabel, fareLabel,
          routeTypeView, itemEventActionIcon, qrButton, merchantView, relatedEventsLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, and would throw Resources.NotFoundException for an ID unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object. The message names only
    // the first missing view, even when later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
