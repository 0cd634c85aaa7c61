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
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Typed references to the views of the dialog layout, rooted at a RelativeLayout. bind throws
 * instead of leaving a field null, so every field is non-null after construction.
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  private DialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull CommonButtonLight cancelButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout bodyLayout,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayoutDialogFooter footer,
      @NonNull TextViewDialogHeader header) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.messageBar = messageBar;
    this.bodyLayout = bodyLayout;
    this.buttonLayout = buttonLayout;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here, and attaching happens below. parent must not
    // be null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // Lookups stop at the first null, so a layout missing both buttons reports only
      // accept_button. A view with a matching id but another class throws ClassCastException.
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

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root class throws ClassCastException, and
      // only after every child has been found.
      return new DialogBinding((RelativeLayout) rootView, acceptButton, cancelButton, messageBar,
          bodyLayout, buttonLayout, footer, header);
    }
    // The message carries the full resource name of the first missing id, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
