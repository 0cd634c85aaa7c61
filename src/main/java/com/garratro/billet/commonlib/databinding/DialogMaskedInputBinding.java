/*
 * Holds typed references to the seven views of the dialog_masked_input layout under a LinearLayout
 * root. Both inflate overloads end in bind, which looks each view up by id in a fixed order and
 * builds the binding only when all are found. Otherwise it throws a NullPointerException naming
 * the first missing id. The constructor is private, so every instance has all fields non-null.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Typed references to the masked number input dialog (layout dialog_masked_input).
 */
public final class DialogMaskedInputBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CommonMaskedNumber maskedNumberInput;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CommonButtonLightAccent buttonOk;

  @NonNull
  public final CommonButtonLight buttonSkip;

  @NonNull
  public final CommonButtonLight buttonCancel;

  private DialogMaskedInputBinding(@NonNull LinearLayout rootView, @NonNull TextViewDialogHeader header, @NonNull TextView messageText, @NonNull CommonMaskedNumber maskedNumberInput, @NonNull MessageBar messageBar, @NonNull CommonButtonLightAccent buttonOk, @NonNull CommonButtonLight buttonSkip, @NonNull CommonButtonLight buttonCancel) {
    this.rootView = rootView;
    this.header = header;
    this.messageText = messageText;
    this.maskedNumberInput = maskedNumberInput;
    this.messageBar = messageBar;
    this.buttonOk = buttonOk;
    this.buttonSkip = buttonSkip;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaskedInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated standalone and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaskedInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent is passed so the root gets layout params matching
    // it, and attaching is done separately below.
    View root = inflater.inflate(com.garratro.billet.commonlib.R.layout.dialog_masked_input, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaskedInputBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it names the view that was not found.
    int id;
    // Any break leaves this labelled block and skips the return, landing on the throw below.
    missingId: {
      id = com.garratro.billet.commonlib.R.id.header;
      // findChildViewById gives null when no such view is found, which ends the search.
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.masked_number_input;
      CommonMaskedNumber maskedNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (maskedNumberInput == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.button_ok;
      CommonButtonLightAccent buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.button_skip;
      CommonButtonLight buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.button_cancel;
      CommonButtonLight buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new DialogMaskedInputBinding((LinearLayout) rootView, header, messageText, maskedNumberInput, messageBar, buttonOk, buttonSkip, buttonCancel);
    }
    // Turns the numeric id into its resource name, e.g. one ending in id/button_skip when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
