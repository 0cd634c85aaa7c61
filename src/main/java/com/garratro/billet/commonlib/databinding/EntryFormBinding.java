/*
 * Binds the views of R.layout.fragment_number_sa: back and next buttons, a name field, header,
 * host, sign and timeout texts, a background image and an icon container. It also carries one
 * bindable variable, a FragmentNumberSaViewModel. Callers inflate or bind through the static
 * overloads, which route through ViewDataBinding with the default or a given component and cast
 * the result. The model is then handed to setNumber so the layout can read it, and getNumber reads
 * back the stored field.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.control.sa.EditTextSa;
import com.garratro.billet.commonlib.number.FragmentNumberSaViewModel;

/**
 * Data-binding holder for R.layout.fragment_number_sa. The concrete subclass returned by inflateInternal
 * or bind fills these fields and implements setNumber.
 */
public abstract class EntryFormBinding extends ViewDataBinding {
  @NonNull
  public final BackButton btnBack;

  @NonNull
  public final CommonButtonIconShadow btnNext;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout containerIcon;

  @NonNull
  public final EditTextSa editName;

  @NonNull
  public final ImageView imageBgH;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textHost;

  @NonNull
  public final TextViewPrimaryDark textSign;

  @NonNull
  public final TextView textSignLabel;

  @NonNull
  public final TextView textTimeout;

  @Bindable
  protected FragmentNumberSaViewModel number;

  /**
   * Views arrive already resolved from the concrete subclass; this constructor only stores them
   * after the base class is set up.
   */
  protected EntryFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackButton btnBack, CommonButtonIconShadow btnNext, LinearLayout container,
      FrameLayout containerIcon, EditTextSa editName, ImageView imageBgH, TextView textHeader,
      TextView textHost, TextViewPrimaryDark textSign, TextView textSignLabel,
      TextView textTimeout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.container = container;
    this.containerIcon = containerIcon;
    this.editName = editName;
    this.imageBgH = imageBgH;
    this.textHeader = textHeader;
    this.textHost = textHost;
    this.textSign = textSign;
    this.textSignLabel = textSignLabel;
    this.textTimeout = textTimeout;
  }

  /**
   * The parameter is annotated nullable. Storing the model and refreshing the layout are left to
   * the subclass.
   */
  public abstract void setNumber(@Nullable FragmentNumberSaViewModel number);

  @Nullable
  public FragmentNumberSaViewModel getNumber() {
    return number;
  }

  @NonNull
  public static EntryFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, so most callers need no component of
    // their own.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EntryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root carries no container-specific layout params.
    return (EntryFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_number_sa, null, false, component);
  }

  @NonNull
  public static EntryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the parentless form, but lets the caller supply a parent and choose whether to
    // attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EntryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library both inflates and, when attachToRoot is true, attaches to root, returning the
    // subclass, which is cast here.
    return (EntryFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_number_sa, root, attachToRoot, component);
  }

  public static EntryFormBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.fragment_number_sa; the cast depends on the library
    // returning that layout's binding.
    return (EntryFormBinding) ViewDataBinding.bind(component, view, R.layout.fragment_number_sa);
  }
}
