/*
 * Declares the data-binding contract for the item_driver_summary_shifts_one layout: six text
 * views, their enclosing LinearLayout, and three bindable variables holding a ShiftProject, a
 * selected index and an item count. The static inflate and bind methods ask ViewDataBinding to
 * build the binding object for that layout and cast it to this type. Callers then work only
 * through the view fields, the getters and the abstract setters. When no component is passed,
 * DataBindingUtil's default binding component is used.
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

import com.garratro.billet.clientv2.R;

import app.shift.ShiftProject;

public abstract class DetailDataBinding extends ViewDataBinding {
  @Bindable
  protected ShiftProject data;
  @Bindable
  protected Integer selectedIndex;
  @Bindable
  protected Integer itemCount;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView note;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it as the number of observable local
   * fields to track; the view arguments are stored as given.
   */
  protected DetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView title, TextView subtitle, TextView amount,
      TextView date, TextView status, TextView note) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.amount = amount;
    this.date = date;
    this.status = status;
    this.note = note;
  }

  /**
   * Only getters are implemented here; storing a new value goes through the concrete subclass's
   * setter.
   */
  public abstract void setData(@Nullable ShiftProject data);

  public @Nullable Integer getItemCount() {
    return itemCount;
  }

  public abstract void setItemCount(@Nullable Integer itemCount);

  public @Nullable ShiftProject getData() {
    return data;
  }

  public @Nullable Integer getSelectedIndex() {
    return selectedIndex;
  }

  public abstract void setSelectedIndex(@Nullable Integer selectedIndex);

  @NonNull
  public static DetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  public static DetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  @Deprecated
  public static DetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the cast assumes the layout's
    // binding is a DetailDataBinding.
    return (DetailDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_driver_summary_shifts_one, root, attachToRoot, component);
  }


  @NonNull
  @Deprecated
  public static DetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DetailDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_driver_summary_shifts_one, null, false, component);
  }

  public static DetailDataBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailDataBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from item_driver_summary_shifts_one, so the
    // view passed in must come from that layout.
    return (DetailDataBinding)ViewDataBinding.bind(component, view, R.layout.item_driver_summary_shifts_one);
  }

}
