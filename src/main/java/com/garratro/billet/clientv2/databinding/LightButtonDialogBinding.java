/*
 * Wraps the light_button_dialog layout in typed references to its root and ten descendant views:
 * buttons, a message bar, an expandable layout, headers and texts. inflate builds the tree and
 * passes its root to bind, which looks the views up in turn. bind calls the private constructor
 * only after all ten are found, so each public field of the result is non-null. An absent ID stops
 * binding with an exception naming it.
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
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class LightButtonDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  @NonNull
  public final CommonText firstText;

  @NonNull
  public final CommonText secondText;

  @NonNull
  public final TextView messageText;

  private LightButtonDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull MessageBar messageBar, @NonNull ExpandableLinearLayout expandableLayout,
      @NonNull TextView titleText, @NonNull LinearLayout buttonLayout,
      @NonNull TextViewDialogHeader dialogHeader, @NonNull CommonText firstText,
      @NonNull CommonText secondText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.messageBar = messageBar;
    this.expandableLayout = expandableLayout;
    this.titleText = titleText;
    this.buttonLayout = buttonLayout;
    this.dialogHeader = dialogHeader;
    this.firstText = firstText;
    this.secondText = secondText;
    this.messageText = messageText;
  }

  /**
   * Returns the same object bind received as its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to a null parent and no attaching, so the root has no container-derived layout
   * params.
   */
  @NonNull
  public static LightButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The root is added to the parent afterwards only when
    // attachToParent is true, while a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.light_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightButtonDialogBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing view for the error message.
    int id;
    // Lookups stop at the first null: its ID is stored and the break skips the return. With
    // light_button and message_text both absent, only light_button is reported.
    missingId: {
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, R.id.accent_button);
      if (accentButton == null) {
        id = R.id.accent_button;
        break missingId;
      }
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, R.id.light_button);
      if (lightButton == null) {
        id = R.id.light_button;
        break missingId;
      }
      // The message_bar ID name is also used by the dialog_footer_5 binding, but each lookup
      // searches only beneath the rootView passed in.
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, R.id.message_bar);
      if (messageBar == null) {
        id = R.id.message_bar;
        break missingId;
      }
      ExpandableLinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, R.id.expandable_layout);
      if (expandableLayout == null) {
        id = R.id.expandable_layout;
        break missingId;
      }
      // Several fields read IDs with other names: titleText comes from dialog_title_text, and
      // below, firstText and secondText come from dialog_first_text and dialog_second_text.
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.dialog_title_text);
      if (titleText == null) {
        id = R.id.dialog_title_text;
        break missingId;
      }
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, R.id.button_layout);
      if (buttonLayout == null) {
        id = R.id.button_layout;
        break missingId;
      }
      TextViewDialogHeader dialogHeader = ViewBindings.findChildViewById(rootView, R.id.dialog_header);
      if (dialogHeader == null) {
        id = R.id.dialog_header;
        break missingId;
      }
      CommonText firstText = ViewBindings.findChildViewById(rootView, R.id.dialog_first_text);
      if (firstText == null) {
        id = R.id.dialog_first_text;
        break missingId;
      }
      CommonText secondText = ViewBindings.findChildViewById(rootView, R.id.dialog_second_text);
      if (secondText == null) {
        id = R.id.dialog_second_text;
        break missingId;
      }
      TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
      if (messageText == null) {
        id = R.id.message_text;
        break missingId;
      }
      // The root is cast to RelativeLayout, throwing ClassCastException if the layout's top
      // element has another type.
      return new LightButtonDialogBinding((RelativeLayout) rootView, accentButton, lightButton,
          messageBar, expandableLayout, titleText, buttonLayout, dialogHeader, firstText,
          secondText, messageText);
    }
    // The numeric ID becomes its package:type/name string for the message, for example one ending
    // in id/expandable_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
