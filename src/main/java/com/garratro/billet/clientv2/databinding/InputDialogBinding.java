/*
 * Binds the input_dialog layout to typed fields for its header, input field, icon, texts, progress
 * views and the confirm and cancel buttons. inflate builds the tree from that layout and hands it
 * to bind, which can also be called on a view inflated elsewhere, as long as it contains every
 * required ID. bind looks up the twelve children in a fixed order and creates the binding only
 * after all of them are found. A missing child ends the lookup at the first gap with a
 * NullPointerException naming that ID, so a partly filled binding is never returned.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ButtonFrameLayout;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class InputDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommonButtonIconShadow confirmButton;

  @NonNull
  public final CommonButtonIconShadow cancelButton;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ButtonFrameLayout buttonFrame;

  @NonNull
  public final DialogHeaderFullScreen headerView;

  @NonNull
  public final EditTextMasaar inputField;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private InputDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull CommonButtonIconShadow confirmButton, @NonNull CommonButtonIconShadow cancelButton,
      @NonNull FrameLayout progressContainer, @NonNull LinearLayout actionLayout,
      @NonNull ButtonFrameLayout buttonFrame, @NonNull DialogHeaderFullScreen headerView,
      @NonNull EditTextMasaar inputField, @NonNull ImageView iconView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.progressContainer = progressContainer;
    this.actionLayout = actionLayout;
    this.buttonFrame = buttonFrame;
    this.headerView = headerView;
    this.inputField = inputField;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The child fields all sit below this view, because bind searched for them within it.
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a parent, so the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the parent passed here only shapes the generated
    // layout params.
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.content_layout;
      // findChildViewById skips rootView itself, so an ID placed on the root would not satisfy
      // this lookup. If both content_layout and confirm_button are missing, only content_layout is
      // reported, because it is checked first.
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CommonButtonIconShadow confirmButton = (CommonButtonIconShadow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CommonButtonIconShadow cancelButton = (CommonButtonIconShadow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.buttonFrame;
      ButtonFrameLayout buttonFrame = (ButtonFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonFrame == null) {
        break missingId;
      }

      id = R.id.headerView;
      DialogHeaderFullScreen headerView = (DialogHeaderFullScreen) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.inputField;
      // EditTextMasaar is a custom control, so a plain EditText carrying this ID would pass the
      // null check but fail the cast with ClassCastException.
      EditTextMasaar inputField = (EditTextMasaar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all twelve children have been found.
      return new InputDialogBinding((RelativeLayout) rootView, contentLayout, confirmButton,
          cancelButton, progressContainer, actionLayout, buttonFrame, headerView, inputField,
          iconView, progressBar, titleText, subtitleText);
    }
    // id holds the last ID assigned before the break. For example, with progress_bar absent but
    // everything before it present, the message names the progress_bar resource in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
