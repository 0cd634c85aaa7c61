/*
 * Declares the data binding for fragment_register_common. It has fields for the layout's buttons,
 * containers, switch, code and password fields, hint and timeout texts, plus a nested header
 * binding and a bindable AuthorizationViewModel. The static inflate and bind methods delegate to
 * ViewDataBinding's inflateInternal and bind with the layout ID. The overloads without a component
 * use DataBindingUtil's default component. getAuthorization reads the protected field back.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonPassword;
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.SwitchAccent;

/**
 * Data binding for R.layout.fragment_register_common. A subclass supplies setAuthorization, and inflate and
 * bind return that subclass cast to this type.
 */
public abstract class RegisterFormBinding2 extends ViewDataBinding {
  @Bindable
  protected AuthorizationViewModel authorization;

  @NonNull public final CommonButtonRightIcon registerButton;

  @NonNull public final CommonButtonRightIcon sendCodeButton;

  @NonNull public final LinearLayout buttonContainer;

  @NonNull public final ExpandableLinearLayout passwordContainer;

  @NonNull public final HeaderEntranceBinding header;

  @NonNull public final SwitchAccent generateSwitch;

  @NonNull public final CommonMaskedNumber codeField;

  @NonNull public final CommonPassword passwordField;

  @NonNull public final CommonPassword confirmPasswordField;

  @NonNull public final TextView passwordHint;

  @NonNull public final TextView timeoutText;

  /**
   * The component, root and _localFieldCount go to ViewDataBinding. The views arrive already found
   * and are stored unchanged.
   */
  protected RegisterFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButtonRightIcon registerButton, CommonButtonRightIcon sendCodeButton,
      LinearLayout buttonContainer, ExpandableLinearLayout passwordContainer,
      HeaderEntranceBinding header, SwitchAccent generateSwitch, CommonMaskedNumber codeField,
      CommonPassword passwordField, CommonPassword confirmPasswordField, TextView passwordHint,
      TextView timeoutText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = registerButton;
    this.sendCodeButton = sendCodeButton;
    this.buttonContainer = buttonContainer;
    this.passwordContainer = passwordContainer;
    this.header = header;
    this.generateSwitch = generateSwitch;
    this.codeField = codeField;
    this.passwordField = passwordField;
    this.confirmPasswordField = confirmPasswordField;
    this.passwordHint = passwordHint;
    this.timeoutText = timeoutText;
  }

  /**
   * Abstract here, so storing the model and acting on it happen in the subclass instance that
   * inflate and bind return.
   */
  public abstract void setAuthorization(@Nullable AuthorizationViewModel authorization);

  /**
   * Returns whatever the field holds, which is null if nothing has set it.
   */
  @Nullable
  public AuthorizationViewModel getAuthorization() {
    return authorization;
  }

  @NonNull
  public static RegisterFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the ViewBinding classes, attaching is left to inflateInternal, which receives root and
   * attachToRoot directly.
   */
  @NonNull
  public static RegisterFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the binding component explicitly; the non-deprecated
   * three-argument form calls it with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static RegisterFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_common, root, attachToRoot,
        component);
  }

  /**
   * Same as passing a null root with attachToRoot false, so the view is inflated without parent
   * layout params and is not attached.
   */
  @NonNull
  @Deprecated
  public static RegisterFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_common, null, false,
        component);
  }

  public static RegisterFormBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterFormBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding.bind's result; the view must come from
    // fragment_register_common for it to be this binding.
    return (RegisterFormBinding2)ViewDataBinding.bind(component, view, R.layout.fragment_register_common);
  }
}
