/*
 * Binds the ticket_actions layout, rooted at a LinearLayout, to three accent image buttons, four
 * row layouts, a shadowed frame, a ticket container, an icon, a title and five primary text views.
 * The inflate overloads create the layout and call bind. bind finds sixteen children by id, stops
 * and throws at the first one absent, and otherwise passes them to the private constructor. The
 * root is held twice, privately as rootView for getRoot and publicly as ticketActionsLayout, and
 * both names refer to the same object.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.tags.TicketContainer;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TicketActionsBinding implements ViewBinding {
  /**
   * Same object as ticketActionsLayout; the constructor receives that one reference for both
   * parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButtonAccent firstButton;

  @NonNull
  public final ImageButtonAccent secondButton;

  @NonNull
  public final ImageButtonAccent thirdButton;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final ShadowedFrameLayout shadowFrame;

  @NonNull
  public final LinearLayout fourthRow;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout ticketActionsLayout;

  @NonNull
  public final TicketContainer ticketContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextViewPrimaryDark primaryText1;

  @NonNull
  public final TextViewPrimaryDark primaryText2;

  @NonNull
  public final TextViewPrimaryDark primaryText3;

  @NonNull
  public final TextViewPrimaryDark primaryText4;

  @NonNull
  public final TextViewPrimaryDark primaryText5;

  /**
   * Eighteen parameters with many repeated types, such as five TextViewPrimaryDark and six
   * LinearLayout, so a swap in bind's call would compile; the call must follow this order.
   */
  private TicketActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButtonAccent firstButton, @NonNull ImageButtonAccent secondButton,
      @NonNull ImageButtonAccent thirdButton, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull ShadowedFrameLayout shadowFrame, @NonNull LinearLayout fourthRow,
      @NonNull LinearLayout ticketActionsLayout, @NonNull TicketContainer ticketContainer,
      @NonNull ImageView iconView, @NonNull TextView titleText,
      @NonNull TextViewPrimaryDark primaryText1, @NonNull TextViewPrimaryDark primaryText2,
      @NonNull TextViewPrimaryDark primaryText3, @NonNull TextViewPrimaryDark primaryText4,
      @NonNull TextViewPrimaryDark primaryText5) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.shadowFrame = shadowFrame;
    this.fourthRow = fourthRow;
    this.ticketActionsLayout = ticketActionsLayout;
    this.ticketContainer = ticketContainer;
    this.iconView = iconView;
    this.titleText = titleText;
    this.primaryText1 = primaryText1;
    this.primaryText2 = primaryText2;
    this.primaryText3 = primaryText3;
    this.primaryText4 = primaryText4;
    this.primaryText5 = primaryText5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketActionsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that a break leaves the missing view's id behind.
    // With thirdButton and iconView both absent, the two earlier buttons are found and thirdButton
    // is the one reported.
    missingId: {
      id = R.id.firstButton;
      // The type comes from this assignment, so a view under the id that is not an
      // ImageButtonAccent triggers ClassCastException, not the missing-view exception.
      ImageButtonAccent firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      ImageButtonAccent secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      ImageButtonAccent thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.shadowFrame;
      ShadowedFrameLayout shadowFrame = ViewBindings.findChildViewById(rootView, id);
      if (shadowFrame == null) {
        break missingId;
      }

      id = R.id.fourthRow;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      // The root view is also exposed as a field of its own.
      LinearLayout ticketActionsLayout = (LinearLayout) rootView;

      // Lookups resume after the root cast above. A root that is not a LinearLayout therefore
      // throws ClassCastException after the first eight checks pass and before any of the eight
      // below run.
      id = R.id.ticketContainer;
      TicketContainer ticketContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketContainer == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primaryText1;
      TextViewPrimaryDark primaryText1 = ViewBindings.findChildViewById(rootView, id);
      if (primaryText1 == null) {
        break missingId;
      }

      id = R.id.primaryText2;
      TextViewPrimaryDark primaryText2 = ViewBindings.findChildViewById(rootView, id);
      if (primaryText2 == null) {
        break missingId;
      }

      id = R.id.primaryText3;
      TextViewPrimaryDark primaryText3 = ViewBindings.findChildViewById(rootView, id);
      if (primaryText3 == null) {
        break missingId;
      }

      id = R.id.primaryText4;
      TextViewPrimaryDark primaryText4 = ViewBindings.findChildViewById(rootView, id);
      if (primaryText4 == null) {
        break missingId;
      }

      id = R.id.primaryText5;
      TextViewPrimaryDark primaryText5 = ViewBindings.findChildViewById(rootView, id);
      if (primaryText5 == null) {
        break missingId;
      }

      // ticketActionsLayout is passed twice, once as the root and once as its public field, so
      // getRoot and that field return the same view.
      return new TicketActionsBinding(ticketActionsLayout, firstButton, secondButton, thirdButton,
          firstRow, secondRow, thirdRow, shadowFrame, fourthRow, ticketActionsLayout,
          ticketContainer, iconView, titleText, primaryText1, primaryText2, primaryText3,
          primaryText4, primaryText5);
    }
    // id holds the first missing view's id, and getResourceName gives its package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here, because with attach set to true it would return parent instead
    // of the layout root that bind casts. Attaching is done separately below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ticket_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
