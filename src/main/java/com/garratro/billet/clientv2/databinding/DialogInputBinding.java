/*
 * Gives direct, typed access to the ten named views of the dialog_input layout, including an NFC
 * tag spinner from this app's control package alongside the shared library controls. The inflate
 * overloads produce the view tree and hand its root to bind. bind must find every view before the
 * private constructor runs; if any lookup fails, it throws and no binding exists. Fields are
 * final, so the references stay tied to the tree they were found in.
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
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  /**
   * Bound to the dialog_cancel_button ID.
   */
  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final MessageBar messageBar;

  /**
   * Bound to the content ID.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final SpinnerNfcTag nfcTagSpinner;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  private DialogInputBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull CommonButtonLight cancelButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
      @NonNull TextViewDialogHeader header, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull SpinnerNfcTag nfcTagSpinner,
      @NonNull TextView hintText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.messageBar = messageBar;
    this.contentLayout = contentLayout;
    this.header = header;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.nfcTagSpinner = nfcTagSpinner;
    this.hintText = hintText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because true would make inflate return
    // parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after an early break, it is the ID that could not be
    // found.
    int id;
    // A break out of this block is the single failure path.
    missingId: {
      // Lookups run in this order, so when several views are missing, the exception names the
      // earliest in this sequence, e.g. accept_button before status_text.
      id = R.id.accept_button;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_button;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.nfc_tag_spinner;
      // findChildViewById is generic and its cast is unchecked, so if the view with this ID has
      // another class, the ClassCastException surfaces at this assignment rather than inside the
      // lookup.
      SpinnerNfcTag nfcTagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nfcTagSpinner == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView must itself be a RelativeLayout for
      // the cast to succeed.
      return new DialogInputBinding((RelativeLayout) rootView, acceptButton, cancelButton,
          messageBar, contentLayout, header, leftLayout, rightLayout, nfcTagSpinner, hintText,
          statusText);
    }
    // Converts the stored ID to a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, e.g. ending in id/status_text if that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
