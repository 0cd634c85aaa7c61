/*
 * Binds the dialog_form_footer layout. inflate builds the dialog tree and hands its root to bind,
 * which finds ten required children and stores them in final fields: two buttons, a TextView and a
 * MessageBar, a form LinearLayout, a footer, a header, account and NFC tag spinners, and a date
 * field. The RelativeLayout root is exposed through getRoot. No binding is created unless every
 * lookup succeeds, so callers can use any field without null checks. A missing child throws with
 * its resource name.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonDateField;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogFormBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent buttonAccept;

  @NonNull
  public final CommonButtonLight buttonCancel;

  @NonNull
  public final TextView errorMessage2;

  @NonNull
  public final MessageBar errorText;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final SpinnerAccount lvAccount;

  @NonNull
  public final SpinnerNfcTag lvCard;

  @NonNull
  public final CommonDateField valueDate;

  /**
   * Private; bind has already null-checked every argument before calling it.
   */
  private DialogFormBinding2(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent buttonAccept, @NonNull CommonButtonLight buttonCancel,
      @NonNull TextView errorMessage2, @NonNull MessageBar errorText,
      @NonNull LinearLayout formLayout, @NonNull LinearLayoutDialogFooter footer,
      @NonNull TextViewDialogHeader header, @NonNull SpinnerAccount lvAccount,
      @NonNull SpinnerNfcTag lvCard, @NonNull CommonDateField valueDate) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonCancel = buttonCancel;
    this.errorMessage2 = errorMessage2;
    this.errorText = errorText;
    this.formLayout = formLayout;
    this.footer = footer;
    this.header = header;
    this.lvAccount = lvAccount;
    this.lvCard = lvCard;
    this.valueDate = valueDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and leaves the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params to the root.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_form_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormBinding2 bind(@NonNull View rootView) {
    // Look up each required child; on a miss, report the id that was not found.
    int id;
    // Ten lookups run in field order, and id always holds the current one. The first child not
    // found is therefore the one named in the exception, even if later children are missing too.
    missingId: {
      id = R.id.buttonAccept;
      CommonButtonLightAccent buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      CommonButtonLight buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.errorMessage2;
      TextView errorMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage2 == null) {
        break missingId;
      }

      id = R.id.errorText;
      MessageBar errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lvAccount;
      SpinnerAccount lvAccount = ViewBindings.findChildViewById(rootView, id);
      if (lvAccount == null) {
        break missingId;
      }

      id = R.id.lvCard;
      SpinnerNfcTag lvCard = ViewBindings.findChildViewById(rootView, id);
      if (lvCard == null) {
        break missingId;
      }

      id = R.id.valueDate;
      CommonDateField valueDate = ViewBindings.findChildViewById(rootView, id);
      if (valueDate == null) {
        break missingId;
      }

      // Reached only after all ten checks pass; the cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new DialogFormBinding2((RelativeLayout) rootView, buttonAccept, buttonCancel,
          errorMessage2, errorText, formLayout, footer, header, lvAccount, lvCard, valueDate);
    }
    // Resolves the int id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
