/*
 * Holds the views of the number-entry dialog: a header, message text, a number field, an error
 * message bar, content and footer containers, and three buttons. inflate builds
 * R.layout.input_number_dialog and hands its root to bind, which resolves nine child ids in a
 * fixed order and creates the holder only when every one is present. Several fields are named
 * differently from their ids; for example, the view with id common_msg_error is exposed as
 * messageError and text_header as header.
 */
package com.garratro.billet.commonlib.databinding;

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

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class InputNumberDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CommonButtonLightAccent cancelButton;

  @NonNull
  public final CommonButtonLight okButton;

  @NonNull
  public final CommonButtonLightAccent skipButton;

  @NonNull
  public final MessageBar messageError;

  /**
   * Holds the view with id d_input_number_buttons. The individual buttons are separate fields,
   * each resolved by its own id.
   */
  @NonNull
  public final LinearLayoutDialogFooter inputNumberButtons;

  @NonNull
  public final LinearLayout inputNumberContent;

  @NonNull
  public final CommonText editNumber;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final TextView messageText;

  private InputNumberDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent btnCancel, @NonNull CommonButtonLight btnOk,
      @NonNull CommonButtonLightAccent btnSkip, @NonNull MessageBar commonMsgError,
      @NonNull LinearLayoutDialogFooter dInputNumberButtons,
      @NonNull LinearLayout dInputNumberContent, @NonNull CommonText editNumber,
      @NonNull TextViewDialogHeader textHeader, @NonNull TextView textMessage) {
    this.root = rootView;
    this.cancelButton = btnCancel;
    this.okButton = btnOk;
    this.skipButton = btnSkip;
    this.messageError = commonMsgError;
    this.inputNumberButtons = dInputNumberButtons;
    this.inputNumberContent = dInputNumberContent;
    this.editNumber = editNumber;
    this.header = textHeader;
    this.messageText = textMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root carries no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not into it gives the root proper layout parameters.
    // Attaching it separately keeps bind working on the dialog's own root rather than on the
    // parent.
    View root = inflater.inflate(R.layout.input_number_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputNumberDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches beneath rootView, not rootView itself, so only a descendant
      // carrying btn_cancel satisfies this check.
      CommonButtonLightAccent btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CommonButtonLight btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      CommonButtonLightAccent btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.common_msg_error;
      MessageBar commonMsgError = ViewBindings.findChildViewById(rootView, id);
      if (commonMsgError == null) {
        break missingId;
      }

      id = R.id.d_input_number_buttons;
      LinearLayoutDialogFooter dInputNumberButtons = ViewBindings.findChildViewById(rootView, id);
      if (dInputNumberButtons == null) {
        break missingId;
      }

      id = R.id.d_input_number_content;
      LinearLayout dInputNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (dInputNumberContent == null) {
        break missingId;
      }

      id = R.id.edit_number;
      CommonText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. The arguments are positional and must follow the
      // constructor's order, because the two CommonButtonLightAccent buttons share a type and
      // could be swapped without any compile error.
      return new InputNumberDialogBinding((RelativeLayout) rootView, btnCancel, btnOk, btnSkip,
          commonMsgError, dInputNumberButtons, dInputNumberContent, editNumber, header,
          messageText);
    }
    // Since lookups run in order, a layout missing both text_header and text_message reports
    // text_header, as "package:id/text_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
