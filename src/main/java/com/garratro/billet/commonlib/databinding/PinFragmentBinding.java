/*
 * Declares the data-binding base for the fragment_otp layout. It holds a resend button, its
 * container, a nested header binding, a PIN keypad and a timeout text, plus a bindable
 * AuthorizationViewModel. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with fragment_otp, fill in the default component when
 * none is passed, and cast the result to this type. setViewModel is left to subclasses, and
 * getViewModel reads the field they set.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.PinKeypadNew;
import com.garratro.billet.commonlib.R;

public abstract class PinFragmentBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull public final CommonButtonRightIcon btnResend;
    @NonNull public final LinearLayout containerBtn;
    /**
     * This is a binding of its own rather than a view, so the header's views are reached through
     * it.
     */
    @NonNull public final HeaderEntranceBinding headerEntrance;
    @NonNull public final PinKeypadNew pinKeypad;
    @NonNull public final TextView textTimeout;
    // variables
    @androidx.databinding.Bindable protected com.garratro.billet.commonlib.authorize.AuthorizationViewModel mViewModel;

    protected PinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonButtonRightIcon btnResend
        , LinearLayout containerBtn
        , HeaderEntranceBinding headerEntrance
        , com.garratro.billet.commonlib.control.PinKeypadNew pinKeypad
        , TextView textTimeout
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        // The base constructor runs first with the component, root and local field count, and then
        // each argument is stored unchanged.
        this.btnResend = btnResend;
        this.containerBtn = containerBtn;
        this.headerEntrance = headerEntrance;
        this.pinKeypad = pinKeypad;
        this.textTimeout = textTimeout;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable AuthorizationViewModel ViewModel);
    /**
     * Null until a subclass stores a view model.
     */
    @androidx.annotation.Nullable public com.garratro.billet.commonlib.authorize.AuthorizationViewModel getViewModel() { return mViewModel; }

    @NonNull
    public static PinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, no attaching and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PinFragmentBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PinFragmentBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds only if the binding created for fragment_otp is a PinFragmentBinding;
        // otherwise it throws ClassCastException.
        return (PinFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PinFragmentBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (PinFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp, null, false, component);
    }

    public static PinFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinFragmentBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds an existing view hierarchy without inflating. The view must have been inflated
        // from fragment_otp.
        return (PinFragmentBinding) bind(component, view, R.layout.fragment_otp);
    }
}
