/*
 * Wraps the views of R.layout.account_radio in typed fields so callers don't repeat lookups.
 * Either inflate overload builds the layout and passes its root to bind. bind looks up sixteen
 * child views by id and casts each to its expected type, then hands them, with the root cast to
 * RelativeLayout, to the private constructor. A binding exists only when every lookup found a
 * view; the first id with no view is named in a NullPointerException. All fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class AccountRadioBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reached only through getRoot; typed RelativeLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view whose id is warningBarCamera, so searching the layout for an id matching
   * this field's name finds nothing.
   */
  @NonNull
  public final MessageBar accountLinkageMessageBar;

  @NonNull
  public final CommonButtonLight accountLinkageOkBtn;

  @NonNull
  public final LinearLayout accountLinkagePm;

  @NonNull
  public final LinearLayout accountLinkagePt;

  @NonNull
  public final CommonMaskedNumber ccl2Number;

  @NonNull
  public final CommonMaskedNumber ccl2NumberInput;

  @NonNull
  public final CommonText ccl2NumberLabel;

  @NonNull
  public final CommonMaskedNumber ccl3NumberInput;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPm;

  @NonNull
  public final RadioButton radioPt;

  @NonNull
  public final RadioButton radioPtInput;

  @NonNull
  public final SpinnerAccount speccardNumberPt;

  @NonNull
  public final SpinnerNfcTag spinnerNfcTag;

  /**
   * Filled from the view whose id is textViewHeader, not one named after this field.
   */
  @NonNull
  public final TextViewDialogHeader textViewTitle;

  @NonNull
  public final TextViewAccent tvAccentBalance;

  private AccountRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageBar accountLinkageMessageBar,
      @NonNull CommonButtonLight accountLinkageOkBtn,
      @NonNull LinearLayout accountLinkagePm, @NonNull LinearLayout accountLinkagePt,
      @NonNull CommonMaskedNumber ccl2Number,
      @NonNull CommonMaskedNumber ccl2NumberInput, @NonNull CommonText ccl2NumberLabel,
      @NonNull CommonMaskedNumber ccl3NumberInput, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioPm, @NonNull RadioButton radioPt,
      @NonNull RadioButton radioPtInput, @NonNull SpinnerAccount speccardNumberPt,
      @NonNull SpinnerNfcTag spinnerNfcTag,
      @NonNull TextViewDialogHeader textViewTitle,
      @NonNull TextViewAccent tvAccentBalance) {
    this.rootView = rootView;
    this.accountLinkageMessageBar = accountLinkageMessageBar;
    this.accountLinkageOkBtn = accountLinkageOkBtn;
    this.accountLinkagePm = accountLinkagePm;
    this.accountLinkagePt = accountLinkagePt;
    this.ccl2Number = ccl2Number;
    this.ccl2NumberInput = ccl2NumberInput;
    this.ccl2NumberLabel = ccl2NumberLabel;
    this.ccl3NumberInput = ccl3NumberInput;
    this.radioGroup = radioGroup;
    this.radioPm = radioPm;
    this.radioPt = radioPt;
    this.radioPtInput = radioPtInput;
    this.speccardNumberPt = speccardNumberPt;
    this.spinnerNfcTag = spinnerNfcTag;
    this.textViewTitle = textViewTitle;
    this.tvAccentBalance = tvAccentBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, and the root
   * is returned unattached for the caller to place.
   */
  @NonNull
  public static AccountRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params for the root;
   * attaching happens below through addView, which needs a non-null parent whenever attachToParent
   * is true.
   */
  @NonNull
  public static AccountRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static AccountRadioBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.warningBarCamera;
      // A null result means no view carries this id. A view that has the id but is of another type
      // fails this cast with ClassCastException instead of reaching the named-id message.
      MessageBar accountLinkageMessageBar = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountLinkageMessageBar == null) {
        break missingId;
      }

      id = R.id.accountLinkageOkBtn;
      CommonButtonLight accountLinkageOkBtn = (CommonButtonLight) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountLinkageOkBtn == null) {
        break missingId;
      }

      id = R.id.accountLinkagePm;
      LinearLayout accountLinkagePm = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountLinkagePm == null) {
        break missingId;
      }

      id = R.id.accountLinkagePt;
      LinearLayout accountLinkagePt = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountLinkagePt == null) {
        break missingId;
      }

      id = R.id.ccl2Number;
      CommonMaskedNumber ccl2Number = (CommonMaskedNumber) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ccl2Number == null) {
        break missingId;
      }

      id = R.id.ccl2NumberInput;
      CommonMaskedNumber ccl2NumberInput = (CommonMaskedNumber) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ccl2NumberInput == null) {
        break missingId;
      }

      id = R.id.ccl2NumberLabel;
      CommonText ccl2NumberLabel = (CommonText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ccl2NumberLabel == null) {
        break missingId;
      }

      id = R.id.ccl3NumberInput;
      CommonMaskedNumber ccl3NumberInput = (CommonMaskedNumber) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ccl3NumberInput == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioPm;
      RadioButton radioPm = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioPm == null) {
        break missingId;
      }

      id = R.id.radioPt;
      RadioButton radioPt = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioPt == null) {
        break missingId;
      }

      id = R.id.radioPtInput;
      RadioButton radioPtInput = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioPtInput == null) {
        break missingId;
      }

      id = R.id.speccardNumberPt;
      SpinnerAccount speccardNumberPt = (SpinnerAccount) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (speccardNumberPt == null) {
        break missingId;
      }

      id = R.id.spinnerNfcTag;
      SpinnerNfcTag spinnerNfcTag = (SpinnerNfcTag) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerNfcTag == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextViewDialogHeader textViewTitle = (TextViewDialogHeader) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvAccentBalance;
      TextViewAccent tvAccentBalance = (TextViewAccent) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAccentBalance == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated layout's root is not a
      // RelativeLayout.
      return new AccountRadioBinding((RelativeLayout) rootView, accountLinkageMessageBar,
          accountLinkageOkBtn, accountLinkagePm, accountLinkagePt, ccl2Number, ccl2NumberInput,
          ccl2NumberLabel, ccl3NumberInput, radioGroup, radioPm, radioPt, radioPtInput,
          speccardNumberPt, spinnerNfcTag, textViewTitle, tvAccentBalance);
    }
    // Reached only through a break. getResourceName turns the int id into its "package:type/name"
    // form so the message names the view. Example: if both radioPm and tvAccentBalance were
    // absent, the lookups stop at radioPm, and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
