/*
 * Binds the fragment_activities_masaar layout to a ViewmodelActivitiesMasaar view model with the
 * Android data binding library. Each static inflate or bind overload ends in ViewDataBinding,
 * which creates the concrete binding for that layout id; the result is then cast to this type.
 * Callers pass a view model to setViewModel, and getViewModel returns whatever mViewModel holds,
 * which is null until one is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.masaar.activity.ViewmodelActivitiesMasaar;
import com.garratro.billet.clientv2.masaar.control.BannerNoDataMasaar;

public abstract class BannerRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final BannerNoDataMasaar bannerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView;

  @Bindable
  protected ViewmodelActivitiesMasaar mViewModel;

  protected BannerRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerNoDataMasaar bannerView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView textView) {
    // _localFieldCount goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable ViewmodelActivitiesMasaar viewModel);

  @Nullable
  public ViewmodelActivitiesMasaar getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default binding component; the deprecated overload below takes one explicitly.
   */
  @NonNull
  public static BannerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attach false returns the new view unparented, so it gets no layout params
    // from a parent.
    return (BannerRecyclerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_activities_masaar, null, false, bindingComponent);
  }

  @NonNull
  public static BannerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (BannerRecyclerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_activities_masaar, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_activities_masaar instead of inflating a new one.
   */
  public static BannerRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerRecyclerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to build for view.
    return (BannerRecyclerBinding)bind(bindingComponent, view, R.layout.fragment_activities_masaar);
  }
}
