/*
 * Binds the fragment_number_common layout to a NumberViewModel through the data binding library
 * and exposes typed references to its views. LoginBinding is abstract: it declares the bindable
 * number property and the view fields, and leaves setNumber to a concrete subclass. Each static
 * inflate or bind overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The overloads supply the default binding component when the caller gives none, and they cast the
 * result to LoginBinding.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.InputPhoneDivided;
import com.garratro.billet.commonlib.control.SegmentedButton;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.number.NumberViewModel;
import com.garratro.billet.commonlib.R;

public abstract class LoginBinding extends ViewDataBinding {

  @Bindable
  protected NumberViewModel number;

  @NonNull
  public final CommonButtonIconShadow btnLogin;

  @NonNull
  public final CommonButtonIconShadow btnRegister;

  @NonNull
  public final TextViewAccent contactEmail;

  @NonNull
  public final LinearLayout containerContact;

  @NonNull
  public final CommonText editEmail;

  @NonNull
  public final InputPhoneDivided editPhone;

  /**
   * Binding of a nested layout, typed as its own binding class rather than as a plain view.
   */
  @NonNull
  public final HeaderEntranceBinding headerEntrance;

  @NonNull
  public final RadioButton segmentedBtnEmail;

  @NonNull
  public final RadioButton segmentedBtnNumber;

  @NonNull
  public final SegmentedButton switchLoginType;

  @NonNull
  public final TextView textHost;

  @NonNull
  public final TextView textRegister;

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButtonIconShadow btnLogin, CommonButtonIconShadow btnRegister,
      TextViewAccent contactEmail, LinearLayout containerContact, CommonText editEmail,
      InputPhoneDivided editPhone, HeaderEntranceBinding headerEntrance,
      RadioButton segmentedBtnEmail, RadioButton segmentedBtnNumber,
      SegmentedButton switchLoginType, TextView textHost, TextView textRegister) {
    // _localFieldCount tells the base class how many observable fields this binding tracks. It is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.contactEmail = contactEmail;
    this.containerContact = containerContact;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.headerEntrance = headerEntrance;
    this.segmentedBtnEmail = segmentedBtnEmail;
    this.segmentedBtnNumber = segmentedBtnNumber;
    this.switchLoginType = switchLoginType;
    this.textHost = textHost;
    this.textRegister = textRegister;
  }

  /**
   * Only declared here; the concrete subclass supplies how a new model is stored and applied to
   * the views.
   */
  public abstract void setNumber(@Nullable NumberViewModel number);

  @Nullable
  public NumberViewModel getNumber() {
    return number;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding that the library creates for this layout
    // is not a LoginBinding.
    return (LoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_number_common,
        root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_number_common,
        null, false, component);
  }

  /**
   * For a view already inflated from fragment_number_common; the default component is used.
   */
  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view, and the cast
    // relies on that class being a LoginBinding.
    return (LoginBinding) ViewDataBinding.bind(component, view, R.layout.fragment_number_common);
  }
}
