/*
 * Binds the country_picker layout to typed fields. inflate builds the view tree with a
 * LayoutInflater and hands its root to bind. bind looks up nine required descendants by ID and
 * passes them, with the root cast to RelativeLayout, to the private constructor. Callers reach the
 * widgets through the public final fields and the root through getRoot. A binding is returned only
 * when every view was found; otherwise bind throws and names the first absent ID, so a layout edit
 * that drops or renames one of these IDs fails at inflate time instead of leaving a null field.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;

public final class CountryPickerBinding implements ViewBinding {
  /**
   * Set only from bind's argument, so it is the same view the children were searched under.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final LinearLayout container;

  @NonNull public final ImageView flag;

  @NonNull public final TextView label;

  @NonNull public final LinearLayout labelContainer;

  @NonNull public final TextView labelMandatory;

  @NonNull public final TextView name;

  @NonNull public final TextView phone;

  @NonNull public final ImageButton selectButton;

  @NonNull public final View underline;

  /**
   * Each parameter is named after its layout ID, while the field it fills drops the
   * common_country_picker prefix; for example, commonCountryPickerSelect becomes selectButton.
   */
  private CountryPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commonCountryPickerContainer,
      @NonNull ImageView commonCountryPickerFlag, @NonNull TextView commonCountryPickerLabel,
      @NonNull LinearLayout commonCountryPickerLabelContainer,
      @NonNull TextView commonCountryPickerLabelMandatory,
      @NonNull TextView commonCountryPickerName, @NonNull TextView commonCountryPickerPhone,
      @NonNull ImageButton commonCountryPickerSelect,
      @NonNull View commonCountryPickerUnderline) {
    this.rootView = rootView;
    this.container = commonCountryPickerContainer;
    this.flag = commonCountryPickerFlag;
    this.label = commonCountryPickerLabel;
    this.labelContainer = commonCountryPickerLabelContainer;
    this.labelMandatory = commonCountryPickerLabelMandatory;
    this.name = commonCountryPickerName;
    this.phone = commonCountryPickerPhone;
    this.selectButton = commonCountryPickerSelect;
    this.underline = commonCountryPickerUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only so the root's layout params come from the parent, while
   * attachToRoot stays false. The attaching is done here with addView, so bind still receives the
   * layout root rather than the parent. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static CountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view and is reported when that view is missing.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below; the return inside
    // it is the only way out on success.
    missingId: {
      // Lookups run in this fixed order and id is assigned before each one, so if both flag and
      // name are missing the message reports flag.
      id = R.id.common_country_picker_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.common_country_picker_flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.common_country_picker_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.common_country_picker_label_container;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.common_country_picker_label_mandatory;
      TextView labelMandatory = ViewBindings.findChildViewById(rootView, id);
      if (labelMandatory == null) {
        break missingId;
      }

      id = R.id.common_country_picker_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.common_country_picker_phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.common_country_picker_select;
      ImageButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.common_country_picker_underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout,
      // such as a view from another layout.
      return new CountryPickerBinding((RelativeLayout) rootView, container, flag, label,
          labelContainer, labelMandatory, name, phone, selectButton, underline);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
