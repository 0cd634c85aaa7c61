/*
 * Wraps the views of the account_form_2 layout in one object of final, typed fields so callers can
 * use them without their own lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves thirteen child ids in a fixed order and hands them to the private
 * constructor, together with the root cast to ScrollView. bind either returns a fully filled
 * binding or throws on the first id it cannot find, so every public field is set once an instance
 * exists.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.clientv2.control.SpinnerFareBase;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Typed handles to R.layout.account_form_2, rooted at a ScrollView. Ids differ from field names in
 * places: header is dialog_header and contentLayout is form_content_layout.
 */
public final class AccountFormBinding2 implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final CommonButtonLightAccent confirmButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final CommonText bodyText;

  /**
   * accountSpinner and secondAccountSpinner share the type SpinnerAccount. Only their ids,
   * account_spinner and second_account_spinner, tell them apart, so swapping those ids in the
   * layout swaps the fields without any error.
   */
  @NonNull
  public final SpinnerAccount accountSpinner;

  @NonNull
  public final SpinnerAccount secondAccountSpinner;

  @NonNull
  public final SpinnerFareBase fareSpinner;

  @NonNull
  public final LabeledTextView labeledText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private AccountFormBinding2(@NonNull ScrollView rootView,
      @NonNull CommonButtonLight cancelButton, @NonNull CommonButtonLightAccent confirmButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayoutDialogFooter footer,
      @NonNull LinearLayout contentLayout, @NonNull TextViewDialogHeader header,
      @NonNull CommonText bodyText, @NonNull SpinnerAccount accountSpinner,
      @NonNull SpinnerAccount secondAccountSpinner, @NonNull SpinnerFareBase fareSpinner,
      @NonNull LabeledTextView labeledText, @NonNull TextView labelText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageBar = messageBar;
    this.footer = footer;
    this.contentLayout = contentLayout;
    this.header = header;
    this.bodyText = bodyText;
    this.accountSpinner = accountSpinner;
    this.secondAccountSpinner = secondAccountSpinner;
    this.fareSpinner = fareSpinner;
    this.labeledText = labeledText;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes in the XML are not applied and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that it generates the root's layout params. Attach is always false,
    // so inflate returns the inflated root itself and not the parent, which is what bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.account_form_2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The view is added before bind runs,
      // so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFormBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so when a lookup returns null and the block is
    // left, id names exactly that view. The step order therefore decides which id is reported when
    // several are absent. For example, if both fare_spinner and value_text are missing, only
    // fare_spinner appears in the message.
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById searches beneath rootView and returns its result as whatever type the
      // assignment asks for. A view with the right id but the wrong class therefore fails with
      // ClassCastException here, not with the missing-view message.
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CommonButtonLightAccent confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.form_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.body_text;
      CommonText bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.account_spinner;
      SpinnerAccount accountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accountSpinner == null) {
        break missingId;
      }

      id = R.id.second_account_spinner;
      SpinnerAccount secondAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondAccountSpinner == null) {
        break missingId;
      }

      id = R.id.fare_spinner;
      SpinnerFareBase fareSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fareSpinner == null) {
        break missingId;
      }

      id = R.id.labeled_text;
      LabeledTextView labeledText = ViewBindings.findChildViewById(rootView, id);
      if (labeledText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the root is not a ScrollView, for example when bind is given the root of another layout.
      return new AccountFormBinding2((ScrollView) rootView, cancelButton, confirmButton,
          messageBar, footer, contentLayout, header, bodyText, accountSpinner, secondAccountSpinner,
          fareSpinner, labeledText, labelText, valueText);
    }
    // Turns the int id into its full resource name of the form package:id/entry, such as one
    // ending in id/labeled_text, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes straight through either inflate overload to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
