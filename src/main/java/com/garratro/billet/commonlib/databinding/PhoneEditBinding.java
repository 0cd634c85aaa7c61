/*
 * Binds the phone_edit layout, a LinearLayout holding a phone CommonText, a mandatory marker
 * label, a SpinnerPhoneCode, a label text and an underline view, to typed fields. inflate builds
 * the tree detached, optionally adds it to a parent, and calls bind. bind resolves five IDs in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. The
 * constructor parameters follow the long resource IDs while the public fields carry shorter names.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.SpinnerPhoneCode;
import com.garratro.billet.commonlib.R;

public final class PhoneEditBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CommonText phoneField;

  @NonNull
  public final TextView mandatoryLabel;

  @NonNull
  public final SpinnerPhoneCode codeSpinner;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View underline;

  /**
   * Parameter to field mapping: edit_content_edit_phone_drop_phone goes to phoneField,
   * label_content_edit_phone_drop_mandatory to mandatoryLabel,
   * spinner_content_edit_phone_drop_code to codeSpinner, text_content_edit_phone_drop_label to
   * labelText, and view_content_edit_phone_drop_underline to underline.
   */
  private PhoneEditBinding(@NonNull LinearLayout rootView,
      @NonNull CommonText editContentEditPhoneDropPhone,
      @NonNull TextView labelContentEditPhoneDropMandatory,
      @NonNull SpinnerPhoneCode spinnerContentEditPhoneDropCode,
      @NonNull TextView textContentEditPhoneDropLabel,
      @NonNull View viewContentEditPhoneDropUnderline) {
    this.rootLayout = rootView;
    this.phoneField = editContentEditPhoneDropPhone;
    this.mandatoryLabel = labelContentEditPhoneDropMandatory;
    this.codeSpinner = spinnerContentEditPhoneDropCode;
    this.labelText = textContentEditPhoneDropLabel;
    this.underline = viewContentEditPhoneDropUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PhoneEditBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Lookups go phone field, mandatory label, code spinner, label text, underline. For example, a
    // layout lacking only the spinner fails with id set to
    // R.id.spinner_content_edit_phone_drop_code, and the last two views are never looked up.
    missingId: {
      id = R.id.edit_content_edit_phone_drop_phone;
      CommonText editContentEditPhoneDropPhone = (CommonText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editContentEditPhoneDropPhone == null) {
        break missingId;
      }

      id = R.id.label_content_edit_phone_drop_mandatory;
      TextView labelContentEditPhoneDropMandatory = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelContentEditPhoneDropMandatory == null) {
        break missingId;
      }

      id = R.id.spinner_content_edit_phone_drop_code;
      SpinnerPhoneCode spinnerContentEditPhoneDropCode = (SpinnerPhoneCode) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerContentEditPhoneDropCode == null) {
        break missingId;
      }

      id = R.id.text_content_edit_phone_drop_label;
      TextView textContentEditPhoneDropLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textContentEditPhoneDropLabel == null) {
        break missingId;
      }

      id = R.id.view_content_edit_phone_drop_underline;
      // The underline is kept as a plain View, so no cast is applied.
      View viewContentEditPhoneDropUnderline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewContentEditPhoneDropUnderline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new PhoneEditBinding((LinearLayout) rootView, editContentEditPhoneDropPhone,
          labelContentEditPhoneDropMandatory, spinnerContentEditPhoneDropCode,
          textContentEditPhoneDropLabel, viewContentEditPhoneDropUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own LinearLayout. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.phone_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
