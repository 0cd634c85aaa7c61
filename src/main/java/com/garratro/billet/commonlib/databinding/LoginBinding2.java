/*
 * Declares the data-binding class for the fragment_authorize layout: typed references to the login
 * button, the contact email and its container, the login and password fields, and a nested
 * HeaderEntranceBinding, plus a bindable LoginViewModel. The class is abstract. A subclass
 * receives the views from the data-binding mapping, passes them to the constructor and implements
 * setViewModel. Every inflate and bind overload ends in the base class's inflateInternal or bind
 * with the fragment_authorize layout id, and uses DataBindingUtil's default component when none is
 * given.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.garratro.billet.commonlib.authorize.LoginViewModel;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonPassword;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.R;

public abstract class LoginBinding2 extends androidx.databinding.ViewDataBinding {

  /**
   * localFieldCount is the number of observable slots the base class tracks for this binding; the
   * shown subclass passes one.
   */
  protected LoginBinding2(final Object bindingComponent, final View root, final int localFieldCount,
                         final CommonButtonIconShadow loginButton, final TextViewAccent contactEmail,
                         final LinearLayout containerContact, final CommonText editLogin,
                         final CommonPassword editPassword, final HeaderEntranceBinding headerEntrance) {
    super(bindingComponent, root, localFieldCount);
    this.loginButton = loginButton;
    this.contactEmail = contactEmail;
    this.containerContact = containerContact;
    this.editLogin = editLogin;
    this.editPassword = editPassword;
    this.headerEntrance = headerEntrance;
  }

  @NonNull
  public final CommonButtonIconShadow loginButton;

  @NonNull
  public final TextViewAccent contactEmail;

  @NonNull
  public final LinearLayout containerContact;

  @NonNull
  public final CommonText editLogin;

  @NonNull
  public final CommonPassword editPassword;

  @Bindable
  protected LoginViewModel viewModel;

  @Nullable
  public LoginViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The shown implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @NonNull
  public static LoginBinding2 inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBinding2 inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
    return inflateInternal(inflater, R.layout.fragment_authorize, null, false, component);
  }

    @NonNull
  public static LoginBinding2 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBinding2 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    return inflateInternal(inflater, R.layout.fragment_authorize, root, attachToRoot, component);
  }

  public static LoginBinding2 bind(@NonNull final View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding2 bind(@NonNull final View view, @Nullable final Object component) {
    // The base bind returns a generic ViewDataBinding, which is cast to this abstract type.
    return (LoginBinding2)bind(component, view, R.layout.fragment_authorize);
  }

  /**
   * Built by the subclass from the included header's root view with HeaderEntranceBinding.bind.
   */
  @NonNull
  public final HeaderEntranceBinding headerEntrance;
}
