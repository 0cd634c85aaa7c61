/*
 * Data-binding base type for the item_log_event layout. It exposes the LinearLayout
 * headerContainer and a bindable DialogValidator.Event variable. Every inflate and bind overload
 * ends in either ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout ID,
 * using DataBindingUtil's default component when none is passed. The object returned is whatever
 * the library creates for that layout, cast to this type. setData is abstract, so storing the
 * event and any view updates depend on that concrete object.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.utils.DialogValidator;
import com.garratro.billet.commonlib.R;

public abstract class ContainerHeaderBinding extends ViewDataBinding {
  /**
   * getData returns this field unchanged, so it reads null until something assigns it.
   */
  @Bindable
  protected DialogValidator.Event mData;

  @NonNull
  public final LinearLayout headerContainer;

  protected ContainerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
  }

  @Nullable
  public DialogValidator.Event getData() {
    return mData;
  }

  public abstract void setData(@Nullable DialogValidator.Event data);

  @NonNull
  public static ContainerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContainerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library chooses the binding class from the layout ID, and the result is cast here. The
    // layout must therefore map to a ContainerHeaderBinding subclass, or the cast throws
    // ClassCastException.
    return (ContainerHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_log_event, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContainerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContainerHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_log_event, null, false, component);
  }

  public static ContainerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of creating one. The view should come from
    // item_log_event, since that ID decides which binding class the library builds before the
    // cast.
    return (ContainerHeaderBinding) ViewDataBinding.bind(component, view,
        R.layout.item_log_event);
  }
}
