/*
 * Declares the data-binding fields for R.layout.fragment_choose_role_masaar: four role buttons, a
 * nested back-header binding, two header texts and a ChooseLoginViewModel. The static inflate and
 * bind overloads all funnel into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id, which pick the concrete binding class for it. Calls without a component use
 * DataBindingUtil.getDefaultComponent(). getViewModel only reads mViewModel, which stays null
 * until something assigns it.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight;
import com.garratro.billet.commonlib.masaar.ChooseLoginViewModel;

/**
 * Data-binding base for R.layout.fragment_choose_role_masaar. setViewModel is abstract, so instances come from
 * inflate or bind as a concrete subclass.
 */
public abstract class RoleSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ButtonLargeMasaarLight allButton;

  @NonNull
  public final ButtonLargeMasaar checkerButton;

  @NonNull
  public final ButtonLargeMasaar driverButton;

  @NonNull
  public final ButtonLargeMasaar maintenanceButton;

  @NonNull
  public final HeaderBackBinding2 headerFragment;

  @NonNull
  public final TextView headerSmall;

  @NonNull
  public final TextView headerLarge;

  @Bindable
  protected ChooseLoginViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field
   * tracking by it; the view arguments are stored as given.
   */
  protected RoleSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonLargeMasaarLight btnAll, ButtonLargeMasaar btnChecker,
      ButtonLargeMasaar btnDriver, ButtonLargeMasaar btnMaintenance,
      HeaderBackBinding2 fragmentHeader, TextView headerSmall, TextView textHeaderLarge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allButton = btnAll;
    this.checkerButton = btnChecker;
    this.driverButton = btnDriver;
    this.maintenanceButton = btnMaintenance;
    this.headerFragment = fragmentHeader;
    this.headerSmall = headerSmall;
    this.headerLarge = textHeaderLarge;
  }

  public abstract void setViewModel(@Nullable ChooseLoginViewModel viewModel);

  @Nullable
  public ChooseLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RoleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false) with the default component: the root gets no parent
    // and no layout params from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, so the returned object is the concrete
    // binding registered for this layout.
    return ViewDataBinding.<RoleSelectionBinding>inflateInternal(inflater, R.layout.fragment_choose_role_masaar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoleSelectionBinding>inflateInternal(inflater, R.layout.fragment_choose_role_masaar, null, false, component);
  }

  public static RoleSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoleSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_choose_role_masaar; the layout id
    // passed here selects the binding class.
    return (RoleSelectionBinding)bind(component, view, R.layout.fragment_choose_role_masaar);
  }
}
