/*
 * Gives typed, non-null access to the views of R.layout.form_dialog: a LinearLayout root holding a
 * message bar, two buttons, a footer, a header, a masked number field, a tag spinner and a text
 * field. inflate builds the view tree and hands it to bind. bind looks up each view by id beneath
 * the root and constructs the binding only after every lookup succeeds. A missing view ends bind
 * with a NullPointerException naming the resource, so a layout change that drops or renames an id
 * fails at bind time rather than at first use of the field.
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
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class FormDialogBinding2 implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final CommonMaskedNumber numberField;

  @NonNull
  public final SpinnerNfcTag tagSpinner;

  @NonNull
  public final CommonText textField;

  private FormDialogBinding2(@NonNull LinearLayout rootView, @NonNull MessageBar messageBar,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull LinearLayoutDialogFooter footer, @NonNull TextViewDialogHeader header,
      @NonNull CommonMaskedNumber numberField, @NonNull SpinnerNfcTag tagSpinner,
      @NonNull CommonText textField) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.footer = footer;
    this.header = header;
    this.numberField = numberField;
    this.tagSpinner = tagSpinner;
    this.textField = textField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for it without
    // attaching; addView then attaches, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.form_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDialogBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in this order, so when several views are missing the earliest one is reported;
    // for example, missing both footer and textField reports footer.
    missingId: {
      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      // The accent button here is looked up by R.id.formAccentButton, not the R.id.accentButton
      // that ListDialogBinding3 uses.
      id = R.id.formAccentButton;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.lightButton;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.formHeader;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.numberField;
      CommonMaskedNumber numberField = ViewBindings.findChildViewById(rootView, id);
      if (numberField == null) {
        break missingId;
      }

      id = R.id.tag_spinner;
      SpinnerNfcTag tagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tagSpinner == null) {
        break missingId;
      }

      id = R.id.textField;
      CommonText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // at this cast.
      return new FormDialogBinding2((LinearLayout) rootView, messageBar, accentButton, lightButton,
          footer, header, numberField, tagSpinner, textField);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
