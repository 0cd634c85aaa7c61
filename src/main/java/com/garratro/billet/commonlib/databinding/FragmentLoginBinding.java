/*
 * Declares an abstract data-binding class whose factories inflate or bind the
 * fragment_restore_password_masaar layout. It exposes typed fields for the buttons, email,
 * password and phone inputs, a nested header binding, header texts and a SegmentedButton, plus a
 * bindable AuthViewModel. Inflation and binding are delegated to ViewDataBinding, which creates
 * the concrete implementation registered for that layout. The overloads without a component
 * parameter pass DataBindingUtil's default component.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.control.SegmentedButton;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;
import com.garratro.billet.commonlib.control.ajman.InputPhoneDividedMasaar;
import com.garratro.billet.commonlib.masaar.AuthViewModel;
import com.garratro.billet.commonlib.R;

/**
 * Abstract because setViewModel has no body here; instances come from the static factories, which
 * cast what ViewDataBinding returns.
 */
public abstract class FragmentLoginBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ButtonLargeMasaarLight btnLogin;

  @NonNull
  public final ButtonLargeMasaar btnRestorePassword;

  @NonNull
  public final EditTextMasaar editEmail;

  @NonNull
  public final EditTextMasaar editPassword;

  @NonNull
  public final InputPhoneDividedMasaar editPhone;

  /**
   * The header's views are reached through this nested binding instead of through fields on this
   * class.
   */
  @NonNull
  public final HeaderBackBinding2 fragmentHeader;

  @NonNull
  public final TextView headerSmall;

  @NonNull
  public final SegmentedButton switchLoginType;

  @NonNull
  public final TextView textHeaderLarge;

  /**
   * getViewModel returns this field as it stands, so it is null until something assigns it.
   */
  @androidx.databinding.Bindable
  protected AuthViewModel viewModel;

  /**
   * The subclass supplies the child views it found; this constructor passes the component, root
   * and field count to ViewDataBinding before storing them.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonLargeMasaarLight btnLogin, ButtonLargeMasaar btnRestorePassword,
      EditTextMasaar editEmail, EditTextMasaar editPassword, InputPhoneDividedMasaar editPhone,
      HeaderBackBinding2 fragmentHeader, TextView headerSmall, SegmentedButton switchLoginType,
      TextView textHeaderLarge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRestorePassword = btnRestorePassword;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.fragmentHeader = fragmentHeader;
    this.headerSmall = headerSmall;
    this.switchLoginType = switchLoginType;
    this.textHeaderLarge = textHeaderLarge;
  }

  /**
   * Left to the subclass, which decides how the model is stored and how the bound views are
   * refreshed.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable AuthViewModel viewModel);

  @androidx.annotation.Nullable
  public AuthViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The cast fails with ClassCastException if the binding registered for this layout is not a
    // FragmentLoginBinding.
    return (FragmentLoginBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_restore_password_masaar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the attaching overload, with no parent and no attachment.
    return (FragmentLoginBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_restore_password_masaar, null, false, component);
  }

  /**
   * Unlike the view-binding classes, no per-id lookup happens here; ViewDataBinding resolves the
   * children for the given layout id.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // The layout id passed here selects which generated binding ViewDataBinding builds for the
    // view.
    return (FragmentLoginBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_restore_password_masaar);
  }
}
