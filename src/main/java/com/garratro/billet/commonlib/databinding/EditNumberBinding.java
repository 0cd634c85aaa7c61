/*
 * Declares the typed view fields and the inflate and bind entry points for the
 * fragment_number_saptco layout under data binding, and leaves setViewModel to a concrete
 * subclass. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The non-deprecated overloads fill in DataBindingUtil's
 * default component before delegating to the deprecated ones.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.R;

public abstract class EditNumberBinding extends ViewDataBinding {

  @NonNull
  public final CommonButtonRightIcon btnNext;

  @NonNull
  public final LinearLayout containerNumber;

  @NonNull
  public final EditText editNumber;

  /**
   * A nested binding for an included layout rather than a plain view.
   */
  @NonNull
  public final HeaderEntranceBinding headerEntrance;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final TextView textHost;

  @NonNull
  public final TextView textTimeout;

  /**
   * Held here so getViewModel works for every subclass; it is assigned by the subclass's
   * setViewModel.
   */
  @Bindable
  protected AuthorizationViewModel viewModel;

  /**
   * _localFieldCount is passed straight to the base class, where it sizes the table of observed
   * fields.
   */
  protected EditNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButtonRightIcon btnNext, LinearLayout containerNumber, EditText editNumber,
      HeaderEntranceBinding headerEntrance, ImageView imageFlag, TextView textHost,
      TextView textTimeout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.containerNumber = containerNumber;
    this.editNumber = editNumber;
    this.headerEntrance = headerEntrance;
    this.imageFlag = imageFlag;
    this.textHost = textHost;
    this.textTimeout = textTimeout;
  }

  public abstract void setViewModel(@Nullable AuthorizationViewModel viewModel);

  @Nullable
  public AuthorizationViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static EditNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the layout resolves to a binding class that extends
    // EditNumberBinding.
    return ((EditNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_number_saptco, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static EditNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((EditNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_number_saptco, null, false, component));
  }

  public static EditNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding created for this view and layout id; the cast has the same requirement
    // as in inflate.
    return ((EditNumberBinding)ViewDataBinding.bind(component, view, R.layout.fragment_number_saptco));
  }
}
