/*
 * Declares the typed views of the content_holder_event_masaar layout for the data binding library:
 * two TextViews and two LabeledTextViews. The class is abstract, so each factory asks
 * ViewDataBinding.bind or inflateInternal for the binding tied to that layout id and casts the
 * result to this type. The non-deprecated methods supply DataBindingUtil.getDefaultComponent(),
 * and the deprecated ones let the caller pass the component explicitly.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;

public abstract class LabeledFieldsBinding5 extends ViewDataBinding {
  @NonNull
  public final TextView footerView;

  @NonNull
  public final LabeledTextView firstLabeledView;

  @NonNull
  public final LabeledTextView secondLabeledView;

  @NonNull
  public final TextView titleView;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which uses it to size its tracking of
   * observed fields; the four views are stored as given.
   */
  protected LabeledFieldsBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerView, LabeledTextView firstLabeledView, LabeledTextView secondLabeledView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.firstLabeledView = firstLabeledView;
    this.secondLabeledView = secondLabeledView;
    this.titleView = titleView;
  }

  /**
   * The view must come from content_holder_event_masaar, since bindViewWithComponent asks
   * ViewDataBinding.bind for the binding of that layout id.
   */
  public static LabeledFieldsBinding5 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LabeledFieldsBinding5 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the data binding library mapping this layout id to a subclass of this
    // type; a view from another layout gives a different binding or none.
    return (LabeledFieldsBinding5)ViewDataBinding.bind(component, view, R.layout.content_holder_event_masaar);
  }

  @NonNull
  public static LabeledFieldsBinding5 inflateView(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, by way of the two-argument component overload.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabeledFieldsBinding5 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LabeledFieldsBinding5 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the inflater itself, so here, unlike addView-based bindings,
    // attaching happens during inflation.
    return (LabeledFieldsBinding5)ViewDataBinding.inflateInternal(inflater, R.layout.content_holder_event_masaar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LabeledFieldsBinding5 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and no container layout
    // params.
    return (LabeledFieldsBinding5)ViewDataBinding.inflateInternal(inflater, R.layout.content_holder_event_masaar, null, false, component);
  }
}
