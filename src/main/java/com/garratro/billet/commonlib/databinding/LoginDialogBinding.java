/*
 * Binds the login_dialog layout: a header, username and password inputs, a host spinner, message
 * text, an error bar, and a footer holding cancel and next buttons. inflate builds the tree and
 * hands its root to bind. bind finds the ten required children by ID in a fixed order and passes
 * them, with the RelativeLayout root, to the private constructor. The first child not found stops
 * the search, and bind throws a NullPointerException naming its ID, so every public field of a
 * returned binding is non-null.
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
import com.garratro.billet.commonlib.control.CommonPassword;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final CommonButtonLightAccent cancelButton;

  @NonNull public final CommonButtonLight nextButton;

  @NonNull public final MessageBar errorBar;

  @NonNull public final LinearLayoutDialogFooter footer;

  @NonNull public final LinearLayout content;

  @NonNull public final TextViewDialogHeader header;

  @NonNull public final CommonPassword passwordInput;

  @NonNull public final CommonText usernameInput;

  @NonNull public final SpinnerString hostSpinner;

  @NonNull public final TextView message;

  /**
   * Parameters are named for the layout IDs, and several fields rename them: btnCancel to
   * cancelButton, commonMsgError to errorBar, dInputTextContainerBtn to footer, spinnerHost to
   * hostSpinner and txtMessage to message.
   */
  private LoginDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent btnCancel, @NonNull CommonButtonLight btnNext,
      @NonNull MessageBar commonMsgError,
      @NonNull LinearLayoutDialogFooter dInputTextContainerBtn,
      @NonNull LinearLayout dialogContent, @NonNull TextViewDialogHeader dialogHeader,
      @NonNull CommonPassword inputPassword, @NonNull CommonText inputUsername,
      @NonNull SpinnerString spinnerHost, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.nextButton = btnNext;
    this.errorBar = commonMsgError;
    this.footer = dInputTextContainerBtn;
    this.content = dialogContent;
    this.header = dialogHeader;
    this.passwordInput = inputPassword;
    this.usernameInput = inputUsername;
    this.hostSpinner = spinnerHost;
    this.message = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root rather than parent;
   * parent still supplies the layout params. Attaching is done by addView afterwards, which needs
   * a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view and is reported when that view is missing.
    int id;
    // Each failed lookup breaks out of this block to the shared throw, leaving id at the ID that
    // was not found.
    missingId: {
      // Order matters only for the error: with both btn_cancel and txt_message absent, the message
      // names btn_cancel because it is checked first.
      id = R.id.btn_cancel;
      CommonButtonLightAccent cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CommonButtonLight nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.common_msg_error;
      MessageBar errorBar = ViewBindings.findChildViewById(rootView, id);
      if (errorBar == null) {
        break missingId;
      }

      // The footer field comes from the ID d_input_text_container_btn, so the layout must keep
      // that exact ID for this lookup to succeed.
      id = R.id.d_input_text_container_btn;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.input_password;
      CommonPassword passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.input_username;
      CommonText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.spinner_host;
      SpinnerString hostSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hostSpinner == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // A root other than RelativeLayout makes this cast throw ClassCastException.
      return new LoginDialogBinding((RelativeLayout) rootView, cancelButton, nextButton, errorBar,
          footer, content, header, passwordInput, usernameInput, hostSpinner, message);
    }
    // getResourceName converts the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
