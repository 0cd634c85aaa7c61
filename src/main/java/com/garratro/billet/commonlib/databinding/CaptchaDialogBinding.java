/*
 * Binds the views of R.layout.captcha_dialog to typed fields, so a dialog can reach its back, next
 * and reload buttons, captcha image, input field, header and its message and timer texts without
 * id lookups. inflate delegates to inflateWithParent, which inflates the layout and hands the root
 * to bind. bind looks up each required child. It then either builds an instance holding all of
 * them or throws, naming the first id it could not find. Instances hold only these view references
 * and never change after construction.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class CaptchaDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ButtonRound btnBack;

  @NonNull
  public final ButtonLargeMasaar btnNext;

  @NonNull
  public final ButtonLargeMasaar btnReload;

  @NonNull
  public final RelativeLayout containerHeader;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final EditTextMasaar editCaptcha;

  @NonNull
  public final ImageView imageCaptcha;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTimer;

  /**
   * Only bind calls this, and only after it has found every view, so no argument reaches here as
   * null.
   */
  private CaptchaDialogBinding(@NonNull RelativeLayout rootView, @NonNull ButtonRound btnBack,
      @NonNull ButtonLargeMasaar btnNext, @NonNull ButtonLargeMasaar btnReload,
      @NonNull RelativeLayout containerHeader, @NonNull TextView dialogHeader,
      @NonNull EditTextMasaar editCaptcha, @NonNull ImageView imageCaptcha,
      @NonNull TextView textMessage, @NonNull TextView textTimer) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnReload = btnReload;
    this.containerHeader = containerHeader;
    this.dialogHeader = dialogHeader;
    this.editCaptcha = editCaptcha;
    this.imageCaptcha = imageCaptcha;
    this.textMessage = textMessage;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static CaptchaDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that suit it. The false argument
    // leaves attaching to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.captcha_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing the error names the earliest
    // one. For example, if both btn_back and text_timer are absent, only btn_back is reported.
    missingId: {
      id = R.id.btn_back;
      ButtonRound btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ButtonLargeMasaar btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      ButtonLargeMasaar btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.container_header;
      RelativeLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      TextView dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.edit_captcha;
      EditTextMasaar editCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (editCaptcha == null) {
        break missingId;
      }

      id = R.id.image_captcha;
      ImageView imageCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptcha == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout, for
      // example the root of some other layout.
      return new CaptchaDialogBinding((RelativeLayout) rootView, btnBack, btnNext, btnReload,
          containerHeader, dialogHeader, editCaptcha, imageCaptcha, textMessage, textTimer);
    }
    // id still holds the value set just before the failing lookup. getResourceName expands it to a
    // full name of the form package:id/entry, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
