/*
 * Binds the activity_base layout through the data-binding library, exposing the main fragment
 * container, a background view, three message bars for error, message and warning, and a progress
 * panel with its title. Every inflate overload ends in ViewDataBinding.inflateInternal, and both
 * bind overloads end in ViewDataBinding.bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent. setViewModel is left to the subclass, and getBinding
 * returns whatever mViewModel currently holds.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.CountryViewModel;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.MessageBar;

/**
 * Data-binding base for R.layout.activity_base. Because it is abstract, inflate and bind always
 * return a concrete subclass, and that subclass supplies setViewModel.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  @Bindable
  protected CountryViewModel mViewModel;

  @NonNull
  public final RelativeLayout activityMainView;

  @NonNull
  public final View background;

  @NonNull
  public final MessageBar commonMsgError;

  @NonNull
  public final MessageBar commonMsgMessage;

  @NonNull
  public final MessageBar commonMsgWarning;

  @NonNull
  public final CustomFragmentContainerRelative mainFragmentContainer;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final TextView progressTitleMain;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityMainView, View background, MessageBar commonMsgError,
      MessageBar commonMsgMessage, MessageBar commonMsgWarning,
      CustomFragmentContainerRelative mainFragmentContainer, LinearLayout progress,
      TextView progressTitleMain) {
    // _localFieldCount tells the base class how many observable local fields this binding tracks.
    // Its value must match what the concrete subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainView = activityMainView;
    this.background = background;
    this.commonMsgError = commonMsgError;
    this.commonMsgMessage = commonMsgMessage;
    this.commonMsgWarning = commonMsgWarning;
    this.mainFragmentContainer = mainFragmentContainer;
    this.progress = progress;
    this.progressTitleMain = progressTitleMain;
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching to root is left to the library, which inflates
    // activity_base and returns the binding instance for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns null unless a default was set with
    // DataBindingUtil.setDefaultComponent. In that case binding adapters that need a component are
    // not given one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.activity_base; the cast relies on the library returning the
    // binding for that layout.
    return (MainActivityBinding)ViewDataBinding.bind(component, view, R.layout.activity_base);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    // Delegates with the default component, so this overload carries the same layout requirement
    // as the deprecated one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable CountryViewModel viewModel);

  @Nullable
  public CountryViewModel getBinding() {
    return mViewModel;
  }
}
