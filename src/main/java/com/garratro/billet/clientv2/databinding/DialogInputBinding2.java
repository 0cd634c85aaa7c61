/*
 * Binds six required views under a LinearLayout root: a MessageBar, an EditText, a
 * TextViewDialogHeader, a LinearLayoutDialogFooter and a light and an accent button. Both inflate
 * overloads end in bind, which checks each id in turn and builds the instance only when none is
 * missing. Otherwise bind throws a NullPointerException naming the first id not found.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Typed references to the views of R.layout.dialog_input_2. The class name does not match the layout
 * name, so edit that layout when adding or removing fields here.
 */
public final class DialogInputBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final CommonButtonLightAccent confirmButton;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextViewDialogHeader titleText;

  /**
   * Only bind calls this, with views it has already null-checked, stored in parameter order.
   */
  private DialogInputBinding2(@NonNull LinearLayout rootView, @NonNull MessageBar messageBar,
      @NonNull CommonButtonLight cancelButton, @NonNull CommonButtonLightAccent confirmButton,
      @NonNull LinearLayoutDialogFooter footer, @NonNull EditText inputField,
      @NonNull TextViewDialogHeader titleText) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.footer = footer;
    this.inputField = inputField;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the root detached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build LayoutParams. Attaching, when asked, is done by hand
    // below and requires a non-null parent, while bind still gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_input_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding2 bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // The lookup order fixes which id is reported. If both cancelButton and titleText were absent,
    // the error would name cancelButton, because the chain breaks at the first null.
    missingId: {
      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      CommonButtonLightAccent confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextViewDialogHeader titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all six lookups pass; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new DialogInputBinding2((LinearLayout) rootView, messageBar, cancelButton,
          confirmButton, footer, inputField, titleText);
    }
    // The message carries the full resource name, e.g. Missing required view with ID:
    // com.garratro.billet.clientv2:id/inputField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
