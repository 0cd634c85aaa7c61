/*
 * Binds the select_field layout. inflate builds it, and bind finds the select button, label,
 * mandatory, value and underline views by ID. The private constructor stores them with the
 * RelativeLayout root. If any lookup returns null, bind throws naming that ID instead of returning
 * a partial binding.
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
import com.garratro.billet.commonlib.control.ImageButtonAccent;

public final class SelectFieldBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageButtonAccent selectButton;

  @NonNull public final TextView label;

  @NonNull public final TextView mandatory;

  @NonNull public final TextView value;

  @NonNull public final View underline;

  /**
   * btnSelect, textLabel, textMandatory, textValue and viewUnderline fill selectButton, label,
   * mandatory, value and underline.
   */
  private SelectFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButtonAccent btnSelect, @NonNull TextView textLabel,
      @NonNull TextView textMandatory, @NonNull TextView textValue, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.selectButton = btnSelect;
    this.label = textLabel;
    this.mandatory = textMandatory;
    this.value = textValue;
    this.underline = viewUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout root, not parent. addView attaches it
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.select_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFieldBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view and is reported when that view is missing.
    int id;
    missingId: {
      // Checked from btn_select through view_underline; id is set before each lookup, so the throw
      // names the first absent one.
      id = R.id.btn_select;
      ImageButtonAccent selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text_mandatory;
      TextView mandatory = ViewBindings.findChildViewById(rootView, id);
      if (mandatory == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new SelectFieldBinding((RelativeLayout) rootView, selectButton, label, mandatory,
          value, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
