/*
 * Declares the data-binding type for the fragment_login layout: public final references to the
 * login button, password field, contact and warning texts and the included header, plus a bindable
 * LoginViewModel. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_login, which return the concrete subclass. The
 * cast in bind assumes the view was inflated from that layout. setViewModel is abstract so the
 * subclass can mark its bindings dirty and schedule a rebind when the model changes.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.garratro.billet.commonlib.authorize.LoginViewModel;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonPassword;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.R;

public abstract class LoginFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CommonButtonIconShadow btnLogin;

    @NonNull
    public final TextViewAccent contactEmail;

    @NonNull
    public final LinearLayout containerContact;

    @NonNull
    public final CommonPassword editPassword;

    /**
     * Holds the binding object of the included header layout, not a plain view, so header children
     * are reached through it.
     */
    @NonNull
    public final HeaderEntranceBinding headerEntrance;

    @NonNull
    public final TextViewAccent textForgotPassword;

    @NonNull
    public final TextViewAccent textReservationWarning;

    /**
     * Read through getViewModel. The subclass's setViewModel writes it and also schedules a
     * rebind, so assigning the field directly would not refresh the views.
     */
    @Bindable
    protected LoginViewModel viewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The argument
     * txtReservationWarning is stored in the field textReservationWarning.
     */
    protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonButtonIconShadow btnLogin, TextViewAccent contactEmail, LinearLayout containerContact,
            CommonPassword editPassword, HeaderEntranceBinding headerEntrance, TextViewAccent textForgotPassword,
            TextViewAccent txtReservationWarning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.contactEmail = contactEmail;
        this.containerContact = containerContact;
        this.editPassword = editPassword;
        this.headerEntrance = headerEntrance;
        this.textForgotPassword = textForgotPassword;
        this.textReservationWarning = txtReservationWarning;
    }

    @androidx.annotation.Nullable
    public LoginViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable LoginViewModel viewModel);

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component and delegate to the
        // deprecated ones.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
            @androidx.annotation.Nullable Object component) {
        // root and attachToRoot are passed through unchanged. The returned binding wraps the
        // inflated layout's root, which is not root even when attaching.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // Always produces a detached view, with a null parent and attachToRoot false, so the
        // caller adds the root to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    public static LoginFragmentBinding bind(@NonNull View view) {
        // Uses the default component. The view must come from fragment_login or the cast in the
        // overload below fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginFragmentBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // component may be null. The cast assumes the binding built for this view is a
        // LoginFragmentBinding.
        return (LoginFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_login);
    }
}
