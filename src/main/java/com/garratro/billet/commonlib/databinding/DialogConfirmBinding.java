/*
 * Binds R.layout.dialog_confirm_2 for a confirm dialog with a title, a message and cancel and ok
 * buttons. inflate goes through inflateWithParent into bind. bind finds each child by id and
 * throws on the first one that is absent. The root view is exposed twice, through getRoot and
 * through dialogRoot, and both refer to the same LinearLayout.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Holds the views of R.layout.dialog_confirm_2 so callers avoid repeated id lookups. Every field is
 * non-null once an instance exists.
 */
public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonButtonLightAccent btnCancel;

  @NonNull
  public final CommonButtonLight btnOk;

  @NonNull
  public final LinearLayout dialogContent;

  /**
   * This is the same object as root. bind takes it from the view passed in rather than finding it
   * by id.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextViewDialogHeader textTitle;

  private DialogConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonLightAccent btnCancel, @NonNull CommonButtonLight btnOk,
      @NonNull LinearLayout dialogContent, @NonNull LinearLayout dialogRoot,
      @NonNull TextView textMessage, @NonNull TextViewDialogHeader textTitle) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogContent = dialogContent;
    this.dialogRoot = dialogRoot;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens on the next line, and only when
    // asked for.
    View root = inflater.inflate(R.layout.dialog_confirm_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run btn_cancel, btn_ok, dialog_content, text_message, text_title, and the first one
    // missing is the one reported.
    missingId: {
      id = R.id.btn_cancel;
      CommonButtonLightAccent btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CommonButtonLight btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // Needs no null check because it is the view passed in. The cast throws ClassCastException
      // if that view is not a LinearLayout, before text_message and text_title are ever looked up.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextViewDialogHeader textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogConfirmBinding((LinearLayout) rootView, btnCancel, btnOk, dialogContent,
          dialogRoot, textMessage, textTitle);
    }
    // Turns the last id tried into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
