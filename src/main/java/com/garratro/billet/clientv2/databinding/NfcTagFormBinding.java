/*
 * Gives typed access to the views of the nfc_tag_form layout, whose root is a LinearLayout. The
 * layout holds a header, a message bar, an NFC tag spinner, two CommonText fields and three masked
 * number fields. It also has a switch, a labeled text view and a footer with accept and light
 * buttons. Both inflate overloads inflate detached and end in bind. bind looks up thirteen ids in
 * a fixed order and builds the binding only when all exist; otherwise it throws naming the first
 * one missing. The constructor then stores each view once in a final public field.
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
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class NfcTagFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout mRootView;

  /**
   * Filled from the nfcAcceptButton id; like most fields here, it is found under an nfc-prefixed
   * id rather than its own name.
   */
  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final SpinnerNfcTag nfcSpinner;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  /**
   * Filled from the topMessage id, not an nfc-prefixed one, and it is the first view bind checks.
   */
  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LabeledTextView labeledText;

  /**
   * numberField, numberField1 and numberField2 share the CommonMaskedNumber type. They are matched
   * to the nfcNumberField, nfcNumberField1 and nfcNumberField2 ids, so swapped ids would bind
   * without error to the wrong fields.
   */
  @NonNull
  public final CommonMaskedNumber numberField;

  @NonNull
  public final CommonMaskedNumber numberField1;

  @NonNull
  public final CommonMaskedNumber numberField2;

  @NonNull
  public final TextViewDialogHeader header;

  /**
   * textField and textField1 come from the nfcTextField and nfcTextField1 ids.
   */
  @NonNull
  public final CommonText textField;

  @NonNull
  public final CommonText textField1;

  @NonNull
  public final SwitchAccent accentSwitch;

  private NfcTagFormBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonLightAccent acceptButton, @NonNull CommonButtonLight lightButton,
      @NonNull SpinnerNfcTag nfcSpinner, @NonNull LinearLayoutDialogFooter footer,
      @NonNull MessageBar messageBar, @NonNull LabeledTextView labeledText,
      @NonNull CommonMaskedNumber numberField, @NonNull CommonMaskedNumber numberField1,
      @NonNull CommonMaskedNumber numberField2, @NonNull TextViewDialogHeader header,
      @NonNull CommonText textField, @NonNull CommonText textField1,
      @NonNull SwitchAccent accentSwitch) {
    this.mRootView = rootView;
    this.acceptButton = acceptButton;
    this.lightButton = lightButton;
    this.nfcSpinner = nfcSpinner;
    this.footer = footer;
    this.messageBar = messageBar;
    this.labeledText = labeledText;
    this.numberField = numberField;
    this.numberField1 = numberField1;
    this.numberField2 = numberField2;
    this.header = header;
    this.textField = textField;
    this.textField1 = textField1;
    this.accentSwitch = accentSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static NfcTagFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent, so the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcTagFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the value returned is the form's own root. That root is what bind
    // searches and what getRoot returns.
    View root = inflater.inflate(R.layout.nfc_tag_form, parent, false);
    // When attaching is requested, the root is appended to the parent before binding; the parent
    // must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcTagFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this block skips the constructor, and id still holds the id whose lookup
    // failed.
    missingId: {
      // The lookup order here differs from the field and constructor order. It decides which id is
      // reported when several views are missing. For example, with both nfcHeader and nfcSpinner
      // absent, nfcHeader is named because it is checked first.
      id = R.id.topMessage;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.nfcAcceptButton;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.nfcLightButton;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.nfcFooter;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.nfcTextField;
      CommonText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.nfcNumberField;
      CommonMaskedNumber numberField = ViewBindings.findChildViewById(rootView, id);
      if (numberField == null) {
        break missingId;
      }

      id = R.id.nfcNumberField1;
      CommonMaskedNumber numberField1 = ViewBindings.findChildViewById(rootView, id);
      if (numberField1 == null) {
        break missingId;
      }

      // The header is checked between the second number field and the second text field, matching
      // no other ordering in this class.
      id = R.id.nfcHeader;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nfcTextField1;
      CommonText textField1 = ViewBindings.findChildViewById(rootView, id);
      if (textField1 == null) {
        break missingId;
      }

      id = R.id.nfcNumberField2;
      CommonMaskedNumber numberField2 = ViewBindings.findChildViewById(rootView, id);
      if (numberField2 == null) {
        break missingId;
      }

      id = R.id.nfcSpinner;
      SpinnerNfcTag nfcSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nfcSpinner == null) {
        break missingId;
      }

      id = R.id.nfcAccentSwitch;
      SwitchAccent accentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accentSwitch == null) {
        break missingId;
      }

      id = R.id.nfcLabeledText;
      LabeledTextView labeledText = ViewBindings.findChildViewById(rootView, id);
      if (labeledText == null) {
        break missingId;
      }

      // Only reached once all thirteen views were found. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new NfcTagFormBinding((LinearLayout) rootView, acceptButton, lightButton, nfcSpinner,
          footer, messageBar, labeledText, numberField, numberField1, numberField2, header,
          textField, textField1, accentSwitch);
    }
    // Resolves the failing id through rootView's resources to a name such as package:id/entry, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
