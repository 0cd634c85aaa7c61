package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.N_2;
import androidx.databinding.c_2;
import androidx.databinding.m_2;

import com.garratro.billet.commonlib.AppResources;
import com.garratro.billet.commonlib.control.SegmentedButton;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;
import com.garratro.billet.commonlib.control.ajman.InputPhoneDividedMasaar;
import com.garratro.billet.commonlib.masaar.AuthViewModel;

/**
 * Abstract binding for phone_email_login, bound to an AuthViewModel. A subclass must implement
 * setViewModel.
 */
public abstract class PhoneEmailLoginBinding extends N_2 {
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
     * A nested binding for an included header, not a View, so its own views are reached through
     * it.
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
     * Stays null until setViewModel is called; getViewModel returns it unchanged.
     */
    @c_2
    protected AuthViewModel viewModel;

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

    @androidx.annotation.P_2
    public AuthViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@androidx.annotation.P_2 AuthViewModel viewModel);

    @NonNull
    public static PhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes m_2.i() as the component, with no parent and no attaching.
        return inflate(inflater, m_2.i());
    }

    @NonNull
    public static PhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.P_2 ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with m_2.i() as the component.
        return inflate(inflater, root, attachToRoot, m_2.i());
    }

    @Deprecated
    @NonNull
    public static PhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.P_2 ViewGroup root, boolean attachToRoot,
            @androidx.annotation.P_2 Object component) {
        // Uses the phone_email_login layout; the result is typed by the declared return.
        return N_2.Y(inflater, AppResources.LayoutIds.phone_email_login, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.P_2 Object component) {
        // Same as the overload above with a null root and attachToRoot false.
        return N_2.Y(inflater, AppResources.LayoutIds.phone_email_login, null, false, component);
    }

    public static PhoneEmailLoginBinding bind(@NonNull View view) {
        return bind(view, m_2.i());
    }

    @Deprecated
    public static PhoneEmailLoginBinding bind(@NonNull View view, @androidx.annotation.P_2 Object component) {
        // The result is cast to PhoneEmailLoginBinding, so view should be the root of a
        // phone_email_login layout.
        return (PhoneEmailLoginBinding) N_2.l(component, view, AppResources.LayoutIds.phone_email_login);
    }
}
