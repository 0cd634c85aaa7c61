package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.tags.TicketContainer;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * Holds typed references to the views of the ticket_details layout. Every field is required and is
 * non-null once bind returns.
 */
public final class TicketDetailsBinding5 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButtonAccent firstButton;

  @NonNull
  public final ImageButtonAccent secondButton;

  @NonNull
  public final ImageButtonAccent thirdButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ShadowedFrameLayout shadowFrame;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TicketContainer ticketContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextViewPrimaryDark detailText1;

  @NonNull
  public final TextViewPrimaryDark detailText2;

  @NonNull
  public final TextViewPrimaryDark detailText3;

  @NonNull
  public final TextViewPrimaryDark detailText4;

  @NonNull
  public final TextViewPrimaryDark detailText5;

  private TicketDetailsBinding5(@NonNull LinearLayout rootView,
      @NonNull ImageButtonAccent firstButton, @NonNull ImageButtonAccent secondButton,
      @NonNull ImageButtonAccent thirdButton, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull ShadowedFrameLayout shadowFrame, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout contentLayout, @NonNull TicketContainer ticketContainer,
      @NonNull ImageView logoImage, @NonNull TextView statusText,
      @NonNull TextViewPrimaryDark detailText1, @NonNull TextViewPrimaryDark detailText2,
      @NonNull TextViewPrimaryDark detailText3, @NonNull TextViewPrimaryDark detailText4,
      @NonNull TextViewPrimaryDark detailText5) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.shadowFrame = shadowFrame;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.ticketContainer = ticketContainer;
    this.logoImage = logoImage;
    this.statusText = statusText;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and attaching is done separately below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ticket_details_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailsBinding5 bind(@NonNull View rootView) {
    int id;
    // Each lookup must succeed in order. The first null breaks to the throw below with id holding
    // the id of that lookup.
    missingId: {
      id = R.id.first_button;
      ImageButtonAccent firstButton = (ImageButtonAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      ImageButtonAccent secondButton = (ImageButtonAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      ImageButtonAccent thirdButton = (ImageButtonAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.shadow_frame;
      ShadowedFrameLayout shadowFrame = (ShadowedFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shadowFrame == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // This view has no lookup because the content layout is the root view itself. The root must
      // be a LinearLayout or this cast throws ClassCastException, and getRoot() and contentLayout
      // return the same object.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ticket_container;
      TicketContainer ticketContainer = (TicketContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketContainer == null) {
        break missingId;
      }

      // This layout uses the same ids as ListOptionsBinding under other field names. icon_image
      // feeds logoImage, captionText feeds statusText, and option_label1 to option_label5 feed
      // detailText1 to detailText5. Renaming one of these ids means changing its lookup in both
      // bindings.
      id = R.id.icon_image;
      ImageView logoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // All five detail texts are required. Removing any of them from the layout makes bind throw
      // instead of leaving a field null.
      id = R.id.option_label1;
      TextViewPrimaryDark detailText1 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.option_label2;
      TextViewPrimaryDark detailText2 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = R.id.option_label3;
      TextViewPrimaryDark detailText3 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = R.id.option_label4;
      TextViewPrimaryDark detailText4 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = R.id.option_label5;
      TextViewPrimaryDark detailText5 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText5 == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as the root and once as the content field.
      return new TicketDetailsBinding5(contentLayout, firstButton, secondButton,
          thirdButton, firstLayout, secondLayout, thirdLayout, shadowFrame, footerLayout,
          contentLayout, ticketContainer, logoImage, statusText, detailText1, detailText2,
          detailText3, detailText4, detailText5);
    }
    // Every break lands here. The id is turned into its resource name so the message names the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
