/*
 * Finds the form's required child views by id and keeps them as final typed fields, so callers
 * reach each input and button without further lookups. inflate builds the view and hands it to
 * bind. bind looks the ids up in a fixed order and either returns a complete instance or throws,
 * never a partly filled one. The root must be a LinearLayout, and getRoot returns it.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.MessageBar;

/**
 * Typed references to the views of the card_topup_form layout: amount, card number, expiry, CVC
 * and holder name inputs, the error bar and the cancel and confirm buttons.
 */
public final class CardTopupFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonMaskedNumber amountInput;

  @NonNull
  public final CommonMaskedNumber panInput;

  @NonNull
  public final CommonMaskedNumber expiryInput;

  @NonNull
  public final CommonMaskedNumber cvcInput;

  @NonNull
  public final CommonText holderInput;

  @NonNull
  public final MessageBar errorText;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final CommonButtonLightAccent confirmButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CardTopupFormBinding(@NonNull LinearLayout rootView,
      @NonNull CommonMaskedNumber amountInput,
      @NonNull CommonMaskedNumber panInput,
      @NonNull CommonMaskedNumber expiryInput,
      @NonNull CommonMaskedNumber cvcInput,
      @NonNull CommonText holderInput,
      @NonNull MessageBar errorText,
      @NonNull CommonButtonLight cancelButton,
      @NonNull CommonButtonLightAccent confirmButton) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.panInput = panInput;
    this.expiryInput = expiryInput;
    this.cvcInput = cvcInput;
    this.holderInput = holderInput;
    this.errorText = errorText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTopupFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes from the XML are not applied. A container the view is later added to gives it
    // default params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTopupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_topup_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTopupFormBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, with id still set to the view that
    // was missing. Ids are checked in field order, so with both pan_input and cvc_input absent,
    // the message names pan_input.
    missingId: {
      id = R.id.amount_input;
      CommonMaskedNumber amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.pan_input;
      CommonMaskedNumber panInput = ViewBindings.findChildViewById(rootView, id);
      if (panInput == null) {
        break missingId;
      }

      id = R.id.expiry_input;
      CommonMaskedNumber expiryInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryInput == null) {
        break missingId;
      }

      id = R.id.cvc_input;
      CommonMaskedNumber cvcInput = ViewBindings.findChildViewById(rootView, id);
      if (cvcInput == null) {
        break missingId;
      }

      id = R.id.holder_input;
      CommonText holderInput = ViewBindings.findChildViewById(rootView, id);
      if (holderInput == null) {
        break missingId;
      }

      id = R.id.error_text;
      MessageBar errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CommonButtonLightAccent confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException.
      return new CardTopupFormBinding((LinearLayout) rootView, amountInput, panInput, expiryInput, cvcInput, holderInput, errorText, cancelButton, confirmButton);
    }
    // getResourceName gives the full name in the form package:id/amount_input, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
