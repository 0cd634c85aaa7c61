/*
 * Binds the service_settings layout to typed fields. inflate parses the layout and hands its root
 * to bind, which looks up each of the five required child views by id. The binding is built only
 * when all five are found. A missing view ends the lookups at once and raises NullPointerException
 * naming that view's id. getRoot returns the LinearLayout root for the caller to show.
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
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.SpinnerString;

/**
 * Typed references to the views of the service_settings layout: car brand and model spinners, a
 * comment field and the cancel and confirm buttons.
 */
public final class ServiceSettingsBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the passed view to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinnerString brandSpinner;

  @NonNull
  public final SpinnerString modelSpinner;

  @NonNull
  public final CommonText commentInput;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final CommonButtonLightAccent confirmButton;

  /**
   * Private, so bind is the only way to build a binding, and every field is set and non-null.
   */
  private ServiceSettingsBinding(@NonNull LinearLayout rootView, @NonNull SpinnerString brandSpinner,
      @NonNull SpinnerString modelSpinner, @NonNull CommonText commentInput,
      @NonNull CommonButtonLight cancelButton, @NonNull CommonButtonLightAccent confirmButton) {
    this.rootView = rootView;
    this.brandSpinner = brandSpinner;
    this.modelSpinner = modelSpinner;
    this.commentInput = commentInput;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching is done below. With attachToParent true, a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.service_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it is the id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first missing view. For example, with
    // model_spinner and confirm_button both absent, only model_spinner is reported.
    missingId: {
      id = R.id.brand_spinner;
      SpinnerString brandSpinner = ViewBindings.findChildViewById(rootView, id);
      if (brandSpinner == null) {
        break missingId;
      }

      id = R.id.model_spinner;
      SpinnerString modelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (modelSpinner == null) {
        break missingId;
      }

      id = R.id.comment_input;
      CommonText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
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

      // Reached only when all five lookups returned a view.
      return new ServiceSettingsBinding((LinearLayout) rootView, brandSpinner, modelSpinner,
          commentInput, cancelButton, confirmButton);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/comment_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
