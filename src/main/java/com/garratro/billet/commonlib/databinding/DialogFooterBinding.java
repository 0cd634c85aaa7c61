/*
 * Exposes the views of R.layout.dialog_captcha through the data-binding library instead of plain
 * view binding: captcha image and input, reload, next and cancel buttons, an error bar, header,
 * footer, and message and timer texts. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the result is
 * cast to this type. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so callers can use them and leave the deprecated ones
 * alone.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

/**
 * Data-binding holder for R.layout.dialog_captcha. It declares no bindable variable, so it has no
 * setters, and the concrete subclass fills the fields.
 */
public abstract class DialogFooterBinding extends ViewDataBinding {
  @NonNull
  public final CommonButtonLightAccent btnCancel;

  @NonNull
  public final CommonButtonLight btnNext;

  @NonNull
  public final CommonButtonIconShadow btnReload;

  @NonNull
  public final MessageBar commonMsgError;

  @NonNull
  public final RelativeLayout dialogContent;

  @NonNull
  public final LinearLayoutDialogFooter dialogFooter;

  @NonNull
  public final TextViewDialogHeader dialogHeader;

  @NonNull
  public final CommonText editCaptcha;

  @NonNull
  public final ImageView imageCaptcha;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTimer;

  /**
   * The first three arguments go to ViewDataBinding, where _localFieldCount sizes its tracking of
   * observable local fields. The remaining views are supplied by the concrete subclass.
   */
  protected DialogFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButtonLightAccent btnCancel, CommonButtonLight btnNext, CommonButtonIconShadow btnReload,
      MessageBar commonMsgError, RelativeLayout dialogContent,
      LinearLayoutDialogFooter dialogFooter, TextViewDialogHeader dialogHeader,
      CommonText editCaptcha, ImageView imageCaptcha, TextView textMessage, TextView textTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.btnReload = btnReload;
    this.commonMsgError = commonMsgError;
    this.dialogContent = dialogContent;
    this.dialogFooter = dialogFooter;
    this.dialogHeader = dialogHeader;
    this.editCaptcha = editCaptcha;
    this.imageCaptcha = imageCaptcha;
    this.textMessage = textMessage;
    this.textTimer = textTimer;
  }

  @NonNull
  public static DialogFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to whatever default component DataBindingUtil currently holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root gets no layout params from any container; the caller
    // sets them when adding it.
    return (DialogFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_captcha, null, false, component);
  }

  @NonNull
  public static DialogFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot goes straight to the library, which attaches
    // during inflation itself.
    return (DialogFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_captcha, root, attachToRoot, component);
  }

  public static DialogFooterBinding bind(@NonNull View view) {
    // Same default-component fallback as inflate, for a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for R.layout.dialog_captcha
    // for this view.
    return (DialogFooterBinding) ViewDataBinding.bind(component, view, R.layout.dialog_captcha);
  }
}
