/*
 * Declares the data-binding class for the item_driver_shift layout. It holds one
 * ShadowedFrameLayout view and a bindable DriverShiftActual value named shift. Every inflate and
 * bind overload ends in the ViewDataBinding static helpers with that layout id, and the ones
 * without a component argument use the default component from DataBindingUtil. setShift is
 * abstract, so storing a shift and refreshing the views is left to a concrete subclass, while
 * getShift only reads the stored field.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.shift.DriverShiftActual;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

public abstract class ShadowedFrameBinding3 extends ViewDataBinding {
  @NonNull
  public final ShadowedFrameLayout shadowedFrame;

  @Bindable
  protected DriverShiftActual shift;

  protected ShadowedFrameBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowedFrameLayout shadowedFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowedFrame = shadowedFrame;
  }

  public abstract void setShift(@Nullable DriverShiftActual shift);

  @Nullable
  public DriverShiftActual getShift() {
    return shift;
  }

  @NonNull
  public static ShadowedFrameBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Resolves the default binding component first, then delegates to the overload that takes one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShadowedFrameBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShadowedFrameBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_driver_shift and returns the binding instance created for that
    // layout.
    return ViewDataBinding.<ShadowedFrameBinding3>inflateInternal(inflater, R.layout.item_driver_shift, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShadowedFrameBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShadowedFrameBinding3>inflateInternal(inflater, R.layout.item_driver_shift, null, false, component);
  }

  public static ShadowedFrameBinding3 bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShadowedFrameBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding bind helper creates the binding for item_driver_shift. The cast assumes
    // that binding is this class or a subclass of it.
    return (ShadowedFrameBinding3)bind(component, view, R.layout.item_driver_shift);
  }
}
