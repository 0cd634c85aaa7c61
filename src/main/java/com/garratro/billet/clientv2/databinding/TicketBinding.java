/*
 * Binds a ticket layout rooted in a LinearLayout to seventeen required view fields: three
 * ImageButtonAccent buttons, five LinearLayouts, a ShadowedFrameLayout, a TicketContainer, an
 * ImageView, a TextView and five TextViewPrimaryDark views. inflate creates the tree from a fixed
 * layout resource and passes its root to bind. bind looks up each descendant by id in a fixed
 * order and returns a binding only when all sixteen lookups succeed. Otherwise it throws, naming
 * the first id it could not find.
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

import com.garratro.billet.clientv2.tags.TicketContainer;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TicketBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButtonAccent firstButton;

  @NonNull
  public final ImageButtonAccent secondButton;

  @NonNull
  public final ImageButtonAccent thirdButton;

  @NonNull
  public final LinearLayout ticketHeader;

  @NonNull
  public final LinearLayout ticketBody;

  @NonNull
  public final LinearLayout ticketFooter;

  @NonNull
  public final ShadowedFrameLayout shadowFrame;

  @NonNull
  public final LinearLayout ticketRow;

  /**
   * Holds the root layout itself rather than a separately found child, so anything done to it
   * applies to the whole ticket view.
   */
  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TicketContainer ticket;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextViewPrimaryDark detail1;

  @NonNull
  public final TextViewPrimaryDark detail2;

  @NonNull
  public final TextViewPrimaryDark detail3;

  @NonNull
  public final TextViewPrimaryDark detail4;

  @NonNull
  public final TextViewPrimaryDark detail5;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as infoRow.
   */
  private TicketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButtonAccent firstButton, @NonNull ImageButtonAccent secondButton,
      @NonNull ImageButtonAccent thirdButton, @NonNull LinearLayout ticketHeader,
      @NonNull LinearLayout ticketBody, @NonNull LinearLayout ticketFooter,
      @NonNull ShadowedFrameLayout shadowFrame, @NonNull LinearLayout ticketRow,
      @NonNull LinearLayout infoRow, @NonNull TicketContainer ticket, @NonNull ImageView logo,
      @NonNull TextView caption, @NonNull TextViewPrimaryDark detail1,
      @NonNull TextViewPrimaryDark detail2, @NonNull TextViewPrimaryDark detail3,
      @NonNull TextViewPrimaryDark detail4, @NonNull TextViewPrimaryDark detail5) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.ticketHeader = ticketHeader;
    this.ticketBody = ticketBody;
    this.ticketFooter = ticketFooter;
    this.shadowFrame = shadowFrame;
    this.ticketRow = ticketRow;
    this.infoRow = infoRow;
    this.ticket = ticket;
    this.logo = logo;
    this.caption = caption;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.detail3 = detail3;
    this.detail4 = detail4;
    this.detail5 = detail5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false and attaching is done by addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(2131558445, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131361977;
      // Lookups stop at the first null. If, say, firstButton and secondButton are found but
      // thirdButton is not, id is 2131362078 when the block exits and no later view is searched.
      ImageButtonAccent firstButton = (ImageButtonAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362058;
      ImageButtonAccent secondButton = (ImageButtonAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362078;
      ImageButtonAccent thirdButton = (ImageButtonAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131362236;
      LinearLayout ticketHeader = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketHeader == null) {
        break missingId;
      }

      id = 2131362237;
      LinearLayout ticketBody = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketBody == null) {
        break missingId;
      }

      id = 2131362238;
      LinearLayout ticketFooter = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketFooter == null) {
        break missingId;
      }

      id = 2131362267;
      ShadowedFrameLayout shadowFrame = (ShadowedFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shadowFrame == null) {
        break missingId;
      }

      id = 2131362294;
      LinearLayout ticketRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticketRow == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if later children would be missing. The cast value is reused for
      // both rootView and infoRow.
      LinearLayout root = (LinearLayout) rootView;
      id = 2131362870;
      // TicketContainer is cast directly, so a view of another type with this id throws
      // ClassCastException rather than the missing-view error.
      TicketContainer ticket = (TicketContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = 2131363212;
      ImageView logo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131363218;
      TextView caption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131363868;
      TextViewPrimaryDark detail1 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detail1 == null) {
        break missingId;
      }

      id = 2131363883;
      TextViewPrimaryDark detail2 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detail2 == null) {
        break missingId;
      }

      id = 2131363898;
      TextViewPrimaryDark detail3 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detail3 == null) {
        break missingId;
      }

      id = 2131363899;
      TextViewPrimaryDark detail4 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detail4 == null) {
        break missingId;
      }

      id = 2131363901;
      TextViewPrimaryDark detail5 = (TextViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detail5 == null) {
        break missingId;
      }

      // Reaching here means all sixteen lookups succeeded, so every view passed in is non-null.
      return new TicketBinding(root, firstButton, secondButton, thirdButton, ticketHeader,
          ticketBody, ticketFooter, shadowFrame, ticketRow, root, ticket, logo, caption, detail1,
          detail2, detail3, detail4, detail5);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
