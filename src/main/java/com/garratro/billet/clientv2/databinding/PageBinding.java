/*
 * Declares the shared view fields of the content_holder_card_masaar data-binding layout and static
 * entry points that create its binding. The inflate overloads without a component fill in
 * DataBindingUtil's default component and then call the overloads that take one. Those call
 * ViewDataBinding with the layout id, which picks the concrete subclass. bind works the same way
 * for a view that already exists, casting the result to this type.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.clientv2.R;

/**
 * Data-binding base for R.layout.content_holder_card_masaar. The concrete subclass comes from
 * ViewDataBinding.inflate/bind by layout id and is not built here.
 */
public abstract class PageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  /**
   * The constructor's parameters come in a different order from the fields: headerText first, then
   * container, icon, subtitleText and footerText. Subclasses must pass views in this order;
   * _localFieldCount goes straight to the superclass.
   */
  protected PageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, LinearLayout container, ImageView icon, TextView subtitleText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.footerText = footerText;
    this.headerText = headerText;
    this.icon = icon;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component-taking overload with the default component, so it neither takes a
    // parent nor attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // ViewDataBinding.inflateInternal builds the layout and returns its binding; the parent and
    // attach flag are passed through unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_holder_card_masaar, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_holder_card_masaar, null, false, component);
  }

  public static PageBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type for the layout id, so a cast to
    // PageBinding is needed to reach the typed fields.
    return (PageBinding)ViewDataBinding.bind(component, view, R.layout.content_holder_card_masaar);
  }
}
