/*
 * Binds the sheet_card_payment layout to typed fields. inflate parses the layout and passes its
 * root to bind. bind looks up thirteen required child views in a fixed order and builds the
 * binding only when every one is present. The first view not found stops the lookups and raises
 * NullPointerException carrying that view's resource name. Callers reach the views through the
 * public final fields and show the sheet through getRoot.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.MessageBar;

/**
 * Typed references to the views of the sheet_card_payment layout: the card payment sheet with its
 * payment source choice (account, saved card, new card) and the card fields.
 */
public final class SheetCardPaymentBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts the root it is given, and any other type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final TextView accentText;

  /**
   * The three radio buttons and the three masked number fields are kept only by their layout ids;
   * nothing in this class links a radio to a number field or a panel.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  /**
   * Account and NFC tag spinners are custom controls from this module's control package, bound
   * like any other view.
   */
  @NonNull
  public final SpinnerAccount accountSpinner;

  @NonNull
  public final SpinnerNfcTag nfcTagSpinner;

  /**
   * A LinearLayout inside the sheet, distinct from the root even though both share that type.
   */
  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final CommonMaskedNumber thirdNumber;

  @NonNull
  public final CommonMaskedNumber secondNumber;

  @NonNull
  public final CommonMaskedNumber firstNumber;

  @NonNull
  public final CommonText commentText;

  @NonNull
  public final CommonButtonLight confirmButton;

  /**
   * Private, so bind is the only caller, and each field is assigned a view that bind found
   * non-null.
   */
  private SheetCardPaymentBinding(@NonNull LinearLayout rootView, @NonNull MessageBar messageBar, @NonNull TextView accentText, @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio, @NonNull RadioButton thirdRadio, @NonNull SpinnerAccount accountSpinner, @NonNull SpinnerNfcTag nfcTagSpinner, @NonNull LinearLayout secondPanel, @NonNull CommonMaskedNumber thirdNumber, @NonNull CommonMaskedNumber secondNumber, @NonNull CommonMaskedNumber firstNumber, @NonNull CommonText commentText, @NonNull CommonButtonLight confirmButton) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.accentText = accentText;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.accountSpinner = accountSpinner;
    this.nfcTagSpinner = nfcTagSpinner;
    this.secondPanel = secondPanel;
    this.thirdNumber = thirdNumber;
    this.secondNumber = secondNumber;
    this.firstNumber = firstNumber;
    this.commentText = commentText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCardPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. The explicit addView
    // then attaches when asked, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sheet_card_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCardPaymentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it names the view that was missing.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // below.
    missingId: {
      // message_bar is looked up first, so if it is missing it is reported ahead of any other
      // absent view.
      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.accent_text;
      TextView accentText = ViewBindings.findChildViewById(rootView, id);
      if (accentText == null) {
        break missingId;
      }

      id = R.id.first_radio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.third_radio;
      RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = R.id.account_spinner;
      SpinnerAccount accountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accountSpinner == null) {
        break missingId;
      }

      id = R.id.nfc_tag_spinner;
      SpinnerNfcTag nfcTagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nfcTagSpinner == null) {
        break missingId;
      }

      id = R.id.second_panel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      // The number fields are looked up as third, second, then first, so when several are missing
      // third_number is the one reported.
      id = R.id.third_number;
      CommonMaskedNumber thirdNumber = ViewBindings.findChildViewById(rootView, id);
      if (thirdNumber == null) {
        break missingId;
      }

      id = R.id.second_number;
      CommonMaskedNumber secondNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondNumber == null) {
        break missingId;
      }

      id = R.id.first_number;
      CommonMaskedNumber firstNumber = ViewBindings.findChildViewById(rootView, id);
      if (firstNumber == null) {
        break missingId;
      }

      id = R.id.comment_text;
      CommonText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // confirm_button is the last lookup; reaching it means the twelve earlier views were all
      // found.
      id = R.id.confirm_button;
      CommonButtonLight confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout and fails with ClassCastException otherwise.
      return new SheetCardPaymentBinding((LinearLayout) rootView, messageBar, accentText, firstRadio, secondRadio, thirdRadio, accountSpinner, nfcTagSpinner, secondPanel, thirdNumber, secondNumber, firstNumber, commentText, confirmButton);
    }
    // getResourceName returns the package:type/entry form, for example ending in id/second_panel,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
