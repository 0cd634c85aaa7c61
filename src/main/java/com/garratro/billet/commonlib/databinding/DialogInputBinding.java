/*
 * Gives typed access to the nine child views of the dialog_input layout, from its three buttons
 * and footer to the input field, message text and error bar. Either inflate overload funnels into
 * bind, which resolves each id in turn beneath the root and builds the binding only when every
 * view is found. Otherwise the resource name of the first missing id goes into a
 * NullPointerException. The fields are final, so one binding stays tied to one inflated tree.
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

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Holds references only and adds no listeners or state, so callers set text and handlers on the
 * fields themselves.
 */
public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent cancelButton;

  @NonNull
  public final CommonButtonLight okButton;

  @NonNull
  public final CommonButtonLightAccent skipButton;

  @NonNull
  public final MessageBar errorMessage;

  @NonNull
  public final LinearLayoutDialogFooter buttonsContainer;

  @NonNull
  public final TextViewDialogHeader inputTitle;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final CommonText inputText;

  @NonNull
  public final TextView messageText;

  private DialogInputBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent cancelButton, @NonNull CommonButtonLight okButton,
      @NonNull CommonButtonLightAccent skipButton, @NonNull MessageBar errorMessage,
      @NonNull LinearLayoutDialogFooter buttonsContainer,
      @NonNull TextViewDialogHeader inputTitle, @NonNull LinearLayout dialogContent,
      @NonNull CommonText inputText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.skipButton = skipButton;
    this.errorMessage = errorMessage;
    this.buttonsContainer = buttonsContainer;
    this.inputTitle = inputTitle;
    this.dialogContent = dialogContent;
    this.inputText = inputText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, and parent is also used for
    // layout params; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(com.garratro.billet.commonlib.R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Lookups run in the order below, so when several ids are missing the error names the earliest
    // one, for example btn_cancel before btn_ok.
    missingId: {
      id = com.garratro.billet.commonlib.R.id.btn_cancel;
      CommonButtonLightAccent cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.btn_ok;
      CommonButtonLight okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.btn_skip;
      CommonButtonLightAccent skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.common_msg_error;
      MessageBar errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.container_buttons;
      // Typed here as LinearLayoutDialogFooter, while register_form binds container_buttons as a
      // plain LinearLayout; each bind searches only beneath its own root, so both hold.
      LinearLayoutDialogFooter buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.d_input_text_title;
      TextViewDialogHeader inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.edit_input;
      CommonText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = com.garratro.billet.commonlib.R.id.text_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DialogInputBinding((RelativeLayout) rootView, cancelButton, okButton, skipButton,
          errorMessage, buttonsContainer, inputTitle, dialogContent, inputText, messageText);
    }
    // getResourceName turns the numeric id into its package:type/name string, so a missing btn_ok
    // yields a message ending in id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
