/*
 * Holds typed references to the views of R.layout.item_driver_summary_day and a bindable page
 * index, as the base that data binding's subclass fills in. Every inflate overload ends in
 * inflateInternal with that layout id, and every bind overload ends in the ViewDataBinding lookup
 * by the same id. Callers therefore get the concrete subclass without naming it. Calls that omit a
 * component use DataBindingUtil's default component.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ButtonFrameLayout;

/**
 * Abstract. The concrete binding for R.layout.item_driver_summary_day comes from inflate or bind and
 * implements setPageIndex.
 */
public abstract class ButtonTextBinding extends ViewDataBinding {
  @NonNull
  public final ButtonFrameLayout backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Protected so the subclass can assign it; the constructor leaves it at its default of null.
   */
  @Bindable
  protected Integer mPageIndex;

  protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFrameLayout backButton, TextView titleText, View divider, TextView subtitleText,
      TextView footerText) {
    // ViewDataBinding keeps the component and root, while the view fields below are final and
    // fixed from construction on.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public abstract void setPageIndex(@Nullable Integer pageIndex);

  @Nullable
  public Integer getPageIndex() {
    // Returns the field as stored, so a caller sees null before any value has been assigned.
    return mPageIndex;
  }

  @NonNull
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the layout id decides which concrete binding
    // is built.
    return ViewDataBinding.<ButtonTextBinding>inflateInternal(inflater, R.layout.item_driver_summary_day, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ButtonTextBinding>inflateInternal(inflater, R.layout.item_driver_summary_day, null, false, component);
  }

  public static ButtonTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from R.layout.item_driver_summary_day, since the binding is chosen by
    // that layout id.
    return (ButtonTextBinding)bind(component, view, R.layout.item_driver_summary_day);
  }
}
