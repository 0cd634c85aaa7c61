/*
 * Inflates or binds the dialog_fare layout and holds typed references to its root LinearLayout and
 * eleven child views, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads end in bind, which looks up every child by ID in a fixed order and builds the
 * object only when all are present; otherwise it throws, naming the first missing ID. The instance
 * keeps no state beyond these final references, which are fixed at construction.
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
import com.garratro.billet.clientv2.control.SpinnerFareBase;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class DialogFareBinding implements ViewBinding {
  /**
   * Private; callers read it through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBar errorMessageBar;

  @NonNull
  public final TextViewPrimaryDark fareDescriptionTextView;

  @NonNull
  public final CommonButtonLightAccent fareOkButton;

  @NonNull
  public final CommonButtonLight fareResetButton;

  @NonNull
  public final LinearLayoutDialogFooter fareStateLayout;

  @NonNull
  public final TextViewDialogHeader fareTextView;

  @NonNull
  public final CommonMaskedNumber pinFareEditText;

  @NonNull
  public final SpinnerFareBase profileSpinner;

  @NonNull
  public final SpinnerNfcTag spinnerNfcTag;

  @NonNull
  public final TextViewPrimaryDark textInPointsTextView;

  @NonNull
  public final SwitchAccent typeSwitch;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DialogFareBinding(@NonNull LinearLayout rootView, @NonNull MessageBar errorMessageBar,
      @NonNull TextViewPrimaryDark fareDescriptionTextView,
      @NonNull CommonButtonLightAccent fareOkButton, @NonNull CommonButtonLight fareResetButton,
      @NonNull LinearLayoutDialogFooter fareStateLayout,
      @NonNull TextViewDialogHeader fareTextView, @NonNull CommonMaskedNumber pinFareEditText,
      @NonNull SpinnerFareBase profileSpinner, @NonNull SpinnerNfcTag spinnerNfcTag,
      @NonNull TextViewPrimaryDark textInPointsTextView, @NonNull SwitchAccent typeSwitch) {
    this.rootView = rootView;
    this.errorMessageBar = errorMessageBar;
    this.fareDescriptionTextView = fareDescriptionTextView;
    this.fareOkButton = fareOkButton;
    this.fareResetButton = fareResetButton;
    this.fareStateLayout = fareStateLayout;
    this.fareTextView = fareTextView;
    this.pinFareEditText = pinFareEditText;
    this.profileSpinner = profileSpinner;
    this.spinnerNfcTag = spinnerNfcTag;
    this.textInPointsTextView = textInPointsTextView;
    this.typeSwitch = typeSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add the returned
    // root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while the false
    // flag keeps the inflater from attaching; attaching happens on the next lines instead, so bind
    // always receives the layout's own root and not the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.dialog_fare, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFareBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each lookup below stores its ID in id before searching, so when a child is null the break
    // leaves id holding exactly that child's ID for the message after the block. For example, if
    // fare_ok_button and type_switch are both absent, the block exits at the third check and the
    // exception names fare_ok_button; type_switch is never looked up.
    missingId: {
      id = R.id.error_message_bar;
      MessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageBar == null) {
        break missingId;
      }

      id = R.id.fare_description_text_view;
      TextViewPrimaryDark fareDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (fareDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.fare_ok_button;
      CommonButtonLightAccent fareOkButton = ViewBindings.findChildViewById(rootView, id);
      if (fareOkButton == null) {
        break missingId;
      }

      id = R.id.fare_reset_button;
      CommonButtonLight fareResetButton = ViewBindings.findChildViewById(rootView, id);
      if (fareResetButton == null) {
        break missingId;
      }

      id = R.id.fare_state_layout;
      LinearLayoutDialogFooter fareStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareStateLayout == null) {
        break missingId;
      }

      id = R.id.fare_text_view;
      TextViewDialogHeader fareTextView = ViewBindings.findChildViewById(rootView, id);
      if (fareTextView == null) {
        break missingId;
      }

      id = R.id.pin_fare_edit_text;
      CommonMaskedNumber pinFareEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinFareEditText == null) {
        break missingId;
      }

      id = R.id.profile_spinner;
      SpinnerFareBase profileSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_nfc_tag;
      SpinnerNfcTag spinnerNfcTag = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNfcTag == null) {
        break missingId;
      }

      id = R.id.text_in_points_text_view;
      TextViewPrimaryDark textInPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (textInPointsTextView == null) {
        break missingId;
      }

      id = R.id.type_switch;
      SwitchAccent typeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (typeSwitch == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new DialogFareBinding((LinearLayout) rootView, errorMessageBar,
          fareDescriptionTextView, fareOkButton, fareResetButton, fareStateLayout, fareTextView,
          pinFareEditText, profileSpinner, spinnerNfcTag, textInPointsTextView, typeSwitch);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/fare_ok_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
