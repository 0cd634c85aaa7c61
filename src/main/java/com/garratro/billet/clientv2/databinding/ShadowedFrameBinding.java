/*
 * Binds the item_holder_checklist layout to a DetailItem view model with the Android data binding
 * library. The inflate and bind overloads pass that layout id to ViewDataBinding, which builds the
 * concrete binding, and cast the result to this type. The overloads without a component fill in
 * DataBindingUtil's default. setViewModel is left to the subclass, and getViewModel returns
 * whatever it stored.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

import viewmodel.DetailItem;

public abstract class ShadowedFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ShadowedFrameLayout shadowFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @Bindable
  protected DetailItem mViewModel;

  protected ShadowedFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ShadowedFrameLayout shadowFrame, ImageView imageView,
      TextView textView) {
    // _localFieldCount is handed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.shadowFrame = shadowFrame;
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable DetailItem viewModel);

  @Nullable
  public DetailItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShadowedFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShadowedFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no root, the new view is unparented and has no layout params from a parent.
    return (ShadowedFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_holder_checklist,
        null, false, bindingComponent);
  }

  @NonNull
  public static ShadowedFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShadowedFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, root must be non-null for the new view to be added to it.
    return (ShadowedFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_holder_checklist,
        root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an existing item_holder_checklist view, for example one recycled by a list, instead of
   * inflating.
   */
  public static ShadowedFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShadowedFrameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding uses the layout id to decide which binding to create for view.
    return (ShadowedFrameBinding)bind(bindingComponent, view, R.layout.item_holder_checklist);
  }
}
