/*
 * Gives typed access to the views of the dialog_buttons_2 layout: title, header and footer, three
 * icon buttons, a message bar, two side layouts, three text lines, an icon, and amount, date and
 * time texts. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * sixteen children by id, one after another, and stops at the first absent one with a
 * NullPointerException naming that id. Only when every lookup succeeds does it call the private
 * constructor.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * The root is typed as RelativeLayout because bind casts the inflated root to that class.
 */
public final class DialogButtonsBinding2 implements ViewBinding {
  /**
   * Private, so callers reach the top view only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CommonButtonIconShadow firstButton;

  @NonNull
  public final CommonButtonIconShadow secondButton;

  @NonNull
  public final CommonButtonIconShadow thirdButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final CommonText primaryText;

  @NonNull
  public final CommonText secondaryText;

  @NonNull
  public final CommonText tertiaryText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  private DialogButtonsBinding2(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull CommonButtonIconShadow firstButton, @NonNull CommonButtonIconShadow secondButton,
      @NonNull CommonButtonIconShadow thirdButton, @NonNull MessageBar messageBar,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull LinearLayoutDialogFooter footer, @NonNull TextViewDialogHeader header,
      @NonNull CommonText primaryText, @NonNull CommonText secondaryText,
      @NonNull CommonText tertiaryText, @NonNull ImageView iconImage, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.messageBar = messageBar;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.footer = footer;
    this.header = header;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.iconImage = iconImage;
    this.amountText = amountText;
    this.dateText = dateText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is created detached, with no parent to
   * supply layout params.
   */
  @NonNull
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so inflate returns the new root rather
    // than the parent. Attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_buttons_2, parent, false);
    // A true flag with a null parent reaches addView on null, so callers must supply a parent
    // whenever they pass true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a view tree inflated elsewhere, provided that tree contains every id
   * checked below.
   */
  @NonNull
  public static DialogButtonsBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // id always holds the id currently being looked up, so a break leaves it pointing at the first
    // missing view in this order.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // firstButton is bound to accept_button and secondButton to cancel_button; these ids, not
      // the field names, decide which views they hold.
      id = R.id.accept_button;
      CommonButtonIconShadow firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CommonButtonIconShadow secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      CommonButtonIconShadow thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The same header id is also looked up by BannerSpinnerBinding. Each binding searches only
      // its own tree, so here it must resolve to a TextViewDialogHeader.
      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.primaryText;
      CommonText primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      CommonText secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiaryText;
      CommonText tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Casting to RelativeLayout means a layout whose root element is another class fails here
      // with ClassCastException.
      return new DialogButtonsBinding2((RelativeLayout) rootView, titleView, firstButton,
          secondButton, thirdButton, messageBar, leftLayout, rightLayout, footer, header,
          primaryText, secondaryText, tertiaryText, iconImage, amountText, dateText, timeText);
    }
    // Only reached via break. The numeric id is turned into its resource name so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
