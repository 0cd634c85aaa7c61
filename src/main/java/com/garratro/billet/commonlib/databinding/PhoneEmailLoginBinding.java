/*
 * Declares the data-binding type for the fragment_login_masaar layout. It exposes email, password
 * and divided phone inputs, a segmented login-type switch, login and register buttons, two header
 * texts and the included back header, plus a bindable AuthViewModel. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_login_masaar, which return the concrete subclass for that layout. setViewModel
 * is abstract, so the subclass decides how storing a new model triggers rebinding.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.garratro.billet.commonlib.control.SegmentedButton;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;
import com.garratro.billet.commonlib.control.ajman.InputPhoneDividedMasaar;
import com.garratro.billet.commonlib.masaar.AuthViewModel;
import com.garratro.billet.commonlib.R;

public abstract class PhoneEmailLoginBinding extends ViewDataBinding {
    @NonNull
    public final ButtonLargeMasaar btnLogin;

    @NonNull
    public final ButtonLargeMasaarLight btnRegister;

    @NonNull
    public final EditTextMasaar editEmail;

    @NonNull
    public final EditTextMasaar editPassword;

    @NonNull
    public final InputPhoneDividedMasaar editPhone;

    /**
     * Holds the binding object of the included header layout, not a plain view, so header children
     * are reached through it.
     */
    @NonNull
    public final HeaderBackBinding2 fragmentHeader;

    @NonNull
    public final TextView headerSmall;

    @NonNull
    public final SegmentedButton switchLoginType;

    @NonNull
    public final TextViewAccent textForgotPassword;

    @NonNull
    public final TextView textHeaderLarge;

    /**
     * Holds the model last passed to the subclass's setViewModel and is null until one is set.
     * getViewModel returns it as is.
     */
    @Bindable
    protected AuthViewModel viewModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks. The remaining arguments
     * are stored unchanged in the fields of the same names.
     */
    protected PhoneEmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonLargeMasaar btnLogin, ButtonLargeMasaarLight btnRegister, EditTextMasaar editEmail,
            EditTextMasaar editPassword, InputPhoneDividedMasaar editPhone,
            HeaderBackBinding2 fragmentHeader, TextView headerSmall, SegmentedButton switchLoginType,
            TextViewAccent textForgotPassword, TextView textHeaderLarge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.editEmail = editEmail;
        this.editPassword = editPassword;
        this.editPhone = editPhone;
        this.fragmentHeader = fragmentHeader;
        this.headerSmall = headerSmall;
        this.switchLoginType = switchLoginType;
        this.textForgotPassword = textForgotPassword;
        this.textHeaderLarge = textHeaderLarge;
    }

    @androidx.annotation.Nullable
    public AuthViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable AuthViewModel viewModel);

    @NonNull
    public static PhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes DataBindingUtil.getDefaultComponent() as the component, with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
            @androidx.annotation.Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. The returned binding still
        // wraps the layout's own root view, not root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_masaar, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // Always produces a detached view, with a null parent and attachToRoot false, so the
        // caller must add getRoot() to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_masaar, null, false, component);
    }

    public static PhoneEmailLoginBinding bind(@NonNull View view) {
        // Uses the default component. The view must have been inflated from fragment_login_masaar,
        // or the cast below fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneEmailLoginBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // component may be null. The cast assumes the binding built for this view is a
        // PhoneEmailLoginBinding.
        return (PhoneEmailLoginBinding) ViewDataBinding.bind(component, view, R.layout.fragment_login_masaar);
    }
}
