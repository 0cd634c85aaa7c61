/*
 * Wraps the dialog_footer_5 layout in typed references to its root and twelve descendant views.
 * inflate builds the tree from the layout and passes the root to bind, which looks the views up
 * one by one. Only when all twelve are found does bind call the private constructor, so each
 * public field of a returned object is non-null. A missing view ends binding with an exception
 * naming its ID rather than yielding a partly filled object.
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
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogFooterBinding5 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CommonButtonLightAccent primaryButton;

  @NonNull
  public final CommonButtonLightAccent secondaryButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final LinearLayoutDialogFooter dialogFooter;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  @NonNull
  public final SwitchAccent switchOne;

  @NonNull
  public final SwitchAccent switchTwo;

  @NonNull
  public final SwitchAccent switchThree;

  /**
   * Stores the views bind found; nothing else can call it, so callers never see a null field.
   */
  private DialogFooterBinding5(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView bodyText,
      @NonNull MessageBar messageBar, @NonNull CommonButtonLightAccent primaryButton,
      @NonNull CommonButtonLightAccent secondaryButton, @NonNull CommonButtonLight lightButton,
      @NonNull LinearLayoutDialogFooter dialogFooter, @NonNull LinearLayout footerLayout,
      @NonNull TextViewDialogHeader dialogHeader, @NonNull SwitchAccent switchOne,
      @NonNull SwitchAccent switchTwo, @NonNull SwitchAccent switchThree) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bodyText = bodyText;
    this.messageBar = messageBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.lightButton = lightButton;
    this.dialogFooter = dialogFooter;
    this.footerLayout = footerLayout;
    this.dialogHeader = dialogHeader;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is built without a container's layout params
   * and is left unattached.
   */
  @NonNull
  public static DialogFooterBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFooterBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. When attachToParent is true, the root is added to
    // the parent by hand after inflation, and a given parent supplies the root's layout params
    // either way.
    View root = inflater.inflate(R.layout.dialog_footer_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFooterBinding5 bind(@NonNull View rootView) {
    // Records the ID of the first missing view for the error message.
    int id;
    // Each lookup that returns null stores its ID and breaks out of the block, bypassing the
    // return below. Lookups run in the order shown, so when several views are absent only the
    // earliest is reported; with message_bar and switch_three both missing, the error names
    // message_bar.
    missingId: {
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }
      TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.body_text);
      if (bodyText == null) {
        id = R.id.body_text;
        break missingId;
      }
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, R.id.message_bar);
      if (messageBar == null) {
        id = R.id.message_bar;
        break missingId;
      }
      CommonButtonLightAccent primaryButton = ViewBindings.findChildViewById(rootView, R.id.primary_button);
      if (primaryButton == null) {
        id = R.id.primary_button;
        break missingId;
      }
      CommonButtonLightAccent secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button);
      if (secondaryButton == null) {
        id = R.id.secondary_button;
        break missingId;
      }
      // Field names and IDs differ here: lightButton is looked up under footer_light_button.
      // Renaming that ID in the layout means changing this line and the one that sets id.
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, R.id.footer_light_button);
      if (lightButton == null) {
        id = R.id.footer_light_button;
        break missingId;
      }
      LinearLayoutDialogFooter dialogFooter = ViewBindings.findChildViewById(rootView, R.id.dialog_footer);
      if (dialogFooter == null) {
        id = R.id.dialog_footer;
        break missingId;
      }
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footer_layout);
      if (footerLayout == null) {
        id = R.id.footer_layout;
        break missingId;
      }
      // dialogHeader likewise comes from footer_dialog_header, not dialog_header.
      TextViewDialogHeader dialogHeader = ViewBindings.findChildViewById(rootView, R.id.footer_dialog_header);
      if (dialogHeader == null) {
        id = R.id.footer_dialog_header;
        break missingId;
      }
      // All three switches are required; a layout lacking any of these three IDs fails to bind.
      SwitchAccent switchOne = ViewBindings.findChildViewById(rootView, R.id.switch_one);
      if (switchOne == null) {
        id = R.id.switch_one;
        break missingId;
      }
      SwitchAccent switchTwo = ViewBindings.findChildViewById(rootView, R.id.switch_two);
      if (switchTwo == null) {
        id = R.id.switch_two;
        break missingId;
      }
      SwitchAccent switchThree = ViewBindings.findChildViewById(rootView, R.id.switch_three);
      if (switchThree == null) {
        id = R.id.switch_three;
        break missingId;
      }
      // The root is cast, so a layout whose top element is not a RelativeLayout throws
      // ClassCastException here even after every child was found.
      return new DialogFooterBinding5((RelativeLayout) rootView, contentLayout, bodyText,
          messageBar, primaryButton, secondaryButton, lightButton, dialogFooter, footerLayout,
          dialogHeader, switchOne, switchTwo, switchThree);
    }
    // getResourceName gives the ID's full package:type/name form, for example one ending in
    // id/switch_two, and that string is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
