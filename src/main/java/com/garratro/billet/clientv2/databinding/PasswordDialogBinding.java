/*
 * Binds the password_dialog layout, rooted at a RelativeLayout, to ten typed views: two buttons, a
 * message bar, a header, three password inputs and two texts. The inflate overloads build the tree
 * and delegate to bind. bind fetches every id in sequence, stopping at the first absent one with a
 * NullPointerException that names it. Otherwise it hands the views to the private constructor.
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
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonPassword;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * confirmButton and cancelButton share the type CommonButtonIconShadow; only their ids
   * distinguish them.
   */
  @NonNull
  public final CommonButtonIconShadow confirmButton;

  @NonNull
  public final CommonButtonIconShadow cancelButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DialogHeaderFullScreen header;

  /**
   * The three CommonPassword fields differ only by id: confirm_password, new_password and
   * old_password. Mixing up these ids in the layout would silently swap which input each field
   * reads.
   */
  @NonNull
  public final CommonPassword confirmPassword;

  @NonNull
  public final CommonPassword newPassword;

  @NonNull
  public final CommonPassword oldPassword;

  @NonNull
  public final TextViewPrimaryDark titleText;

  @NonNull
  public final TextView errorText;

  /**
   * Private so that instances come only from bind, where every view has already been checked for
   * null.
   */
  private PasswordDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonIconShadow confirmButton, @NonNull CommonButtonIconShadow cancelButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
      @NonNull DialogHeaderFullScreen header, @NonNull CommonPassword confirmPassword,
      @NonNull CommonPassword newPassword, @NonNull CommonPassword oldPassword,
      @NonNull TextViewPrimaryDark titleText, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.messageBar = messageBar;
    this.contentLayout = contentLayout;
    this.header = header;
    this.confirmPassword = confirmPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.titleText = titleText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, and the dialog root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the dialog's RelativeLayout;
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ten lookups run in declaration order. For example, with old_password and error_text both
    // missing, the loop stops at old_password and error_text is never searched.
    missingId: {
      id = R.id.confirm_button;
      CommonButtonIconShadow confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cancel button uses the id dialog_cancel_button, while the confirm button uses plain
      // confirm_button.
      id = R.id.dialog_cancel_button;
      CommonButtonIconShadow cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_bar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Found by the id header and typed as DialogHeaderFullScreen. A view of another class under
      // that id throws ClassCastException here instead of being reported as missing.
      id = R.id.header;
      DialogHeaderFullScreen header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      CommonPassword confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.new_password;
      CommonPassword newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_password;
      CommonPassword oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ten views were found, so a wrong root
      // type is noticed last.
      return new PasswordDialogBinding((RelativeLayout) rootView, confirmButton, cancelButton,
          messageBar, contentLayout, header, confirmPassword, newPassword, oldPassword, titleText,
          errorText);
    }
    // Resolves the last assigned id to its package:id/entry name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
