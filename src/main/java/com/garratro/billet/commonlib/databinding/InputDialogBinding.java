/*
 * Wraps the input dialog layout in a holder whose public fields point at its title, message text,
 * text input, header container and three buttons. Callers either inflate the layout through one of
 * the two inflate overloads or pass an already inflated view to bind. Both paths end in bind,
 * which looks up every child by id before the holder is built, so a holder either has all seven
 * children or is never created.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ButtonRound cancelButton;

  @NonNull
  public final ButtonLargeMasaar okButton;

  @NonNull
  public final ButtonLargeMasaar skipButton;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final EditTextMasaar editInput;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private InputDialogBinding(@NonNull RelativeLayout rootView, @NonNull ButtonRound btnCancel,
      @NonNull ButtonLargeMasaar btnOk, @NonNull ButtonLargeMasaar btnSkip,
      @NonNull RelativeLayout containerHeader, @NonNull EditTextMasaar editInput,
      @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.root = rootView;
    this.cancelButton = btnCancel;
    this.okButton = btnOk;
    this.skipButton = btnSkip;
    this.headerContainer = containerHeader;
    this.editInput = editInput;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout parameters from it, while false keeps the
    // view detached. Attaching is then done with addView, so bind always receives the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ButtonRound btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ButtonLargeMasaar btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      ButtonLargeMasaar btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.container_header;
      RelativeLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditTextMasaar editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root type
      // fails here with a ClassCastException, even when every child was found.
      return new InputDialogBinding((RelativeLayout) rootView, btnCancel, btnOk, btnSkip,
          containerHeader, editInput, textMessage, textTitle);
    }
    // If btn_ok is absent, getResourceName yields its full "package:id/btn_ok" name, so the
    // exception names the exact view. Because the checks run in order, btn_cancel would be
    // reported first if both were missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
