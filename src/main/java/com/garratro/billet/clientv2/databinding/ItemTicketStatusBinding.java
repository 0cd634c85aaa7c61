/*
 * Declares the data-binding contract for a ticket status row: four views from the layout plus two
 * bindable variables, a DayShifts item and a boxed color. The setters are abstract;
 * ItemTicketStatusBindingImpl implements them to record dirty bits and schedule a rebind. The
 * getters here just return the last values set. Every static factory goes to ViewDataBinding
 * inflateInternal or bind with the same layout id, using the default binding component from
 * DataBindingUtil unless one is passed.
 */
package com.garratro.billet.clientv2.databinding;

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

import app.shift.DriverShiftsContainer;

public abstract class ItemTicketStatusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final LinearLayout rowThird;

  @NonNull
  public final TextView titleText;

  /**
   * Protected so the subclass can assign it in its setter and read it when binding; it starts as
   * null.
   */
  @Bindable
  protected DriverShiftsContainer.DayShifts item;

  /**
   * Boxed so it can be null; the subclass turns a null color into 0 before applying it.
   */
  @Bindable
  protected Integer color;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight on to
   * ViewDataBinding.
   */
  protected ItemTicketStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowFirst, LinearLayout rowSecond, LinearLayout rowThird, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable DriverShiftsContainer.DayShifts item);

  @Nullable
  public DriverShiftsContainer.DayShifts getItem() {
    return item;
  }

  public abstract void setColor(@Nullable Integer color);

  @Nullable
  public Integer getColor() {
    return color;
  }

  @NonNull
  public static ItemTicketStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is whatever was set through
    // setDefaultComponent and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTicketStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTicketStatusBinding>inflateInternal(inflater, 2131558836, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTicketStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTicketStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTicketStatusBinding>inflateInternal(inflater, 2131558836, null, false, component);
  }

  public static ItemTicketStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTicketStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id, so the binding created for it is
    // this type.
    return (ItemTicketStatusBinding)ViewDataBinding.bind(component, view, 2131558836);
  }
}
