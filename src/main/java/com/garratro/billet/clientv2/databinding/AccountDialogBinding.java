/*
 * Holds typed references to the views of the account_dialog layout: three spinners, two buttons, a
 * header, a footer and a message bar. The single-argument inflate delegates to the three-argument
 * one. That one inflates the layout, optionally attaches it, and hands the root to bind. bind
 * resolves all eight views by id and either returns a fully populated binding or throws naming the
 * first id it could not find. Callers therefore read the public fields without null checks, as
 * long as they obtained the binding from inflate or bind.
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
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class AccountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinnerAccount accountSpinner;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight button;

  @NonNull
  public final SpinnerNfcTag nfcTagSpinner;

  @NonNull
  public final LinearLayoutDialogFooter dialogFooter;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  @NonNull
  public final SpinnerString stringSpinner;

  @NonNull
  public final MessageBar messageBar;

  /**
   * Private, so every instance comes from bind after all eight lookups succeeded.
   */
  private AccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SpinnerAccount accountSpinner, @NonNull CommonButtonLightAccent accentButton,
      @NonNull CommonButtonLight button, @NonNull SpinnerNfcTag nfcTagSpinner,
      @NonNull LinearLayoutDialogFooter dialogFooter, @NonNull TextViewDialogHeader dialogHeader,
      @NonNull SpinnerString stringSpinner, @NonNull MessageBar messageBar) {
    this.rootView = rootView;
    this.accountSpinner = accountSpinner;
    this.accentButton = accentButton;
    this.button = button;
    this.nfcTagSpinner = nfcTagSpinner;
    this.dialogFooter = dialogFooter;
    this.dialogHeader = dialogHeader;
    this.stringSpinner = stringSpinner;
    this.messageBar = messageBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so attaching happens below, and only when asked; attachToParent
    // true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.account_spinner;
      SpinnerAccount accountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accountSpinner == null) {
        break missingId;
      }

      // The accentButton field comes from accountAccentButton; field names do not always match
      // ids, so rename by id.
      id = R.id.accountAccentButton;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.button;
      CommonButtonLight button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.nfc_tag_spinner;
      SpinnerNfcTag nfcTagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nfcTagSpinner == null) {
        break missingId;
      }

      id = R.id.dialogFooter;
      LinearLayoutDialogFooter dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      id = R.id.dialogHeader;
      TextViewDialogHeader dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.stringSpinner;
      SpinnerString stringSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stringSpinner == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      // The cast runs only after all eight views are found, so a root of the wrong type shows up
      // as ClassCastException rather than as a missing-id error.
      return new AccountDialogBinding((LinearLayout) rootView, accountSpinner, accentButton, button,
          nfcTagSpinner, dialogFooter, dialogHeader, stringSpinner, messageBar);
    }
    // Gives the full resource name, e.g. com.garratro.billet.clientv2:id/dialogFooter, so the failure
    // points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
