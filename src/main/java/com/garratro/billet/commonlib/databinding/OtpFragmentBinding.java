/*
 * Declares the typed view fields and the bindable AuthViewModel slot for the fragment_otp_masaar
 * layout, while a subclass implements setViewModel and the actual binding work. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout id, which create the concrete binding. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(). The view fields are fixed once built, while
 * mViewModel can be replaced through setViewModel and read back through getViewModel.
 */
package com.garratro.billet.commonlib.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.masaar.AuthViewModel;

public abstract class OtpFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight btnChangeNumber;
    @NonNull
    public final com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar btnConfirm;
    @NonNull
    public final android.widget.LinearLayout containerTimer;
    /**
     * Holds a binding for the included header layout rather than a plain view, and its own fields
     * reach the header's children.
     */
    @NonNull
    public final HeaderBackBinding2 fragmentHeader;
    @NonNull
    public final android.widget.TextView headerSmall;
    @NonNull
    public final com.garratro.billet.commonlib.control.pin1.PinSystemKeyboard pinKeypad;
    @NonNull
    public final android.widget.TextView textHeaderLarge;
    @NonNull
    public final com.garratro.billet.commonlib.control.TextViewAccent textOtpTimer;
    @NonNull
    public final com.garratro.billet.commonlib.control.TextViewAccent textSendCode;
    // variables
    @Bindable
    @Nullable
    protected AuthViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the base class keeps for this binding.
     * The subclass passes the count it registers during binding.
     */
    protected OtpFragmentBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaarLight btnChangeNumber
        , com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar btnConfirm
        , android.widget.LinearLayout containerTimer
        , HeaderBackBinding2 fragmentHeader
        , android.widget.TextView headerSmall
        , com.garratro.billet.commonlib.control.pin1.PinSystemKeyboard pinKeypad
        , android.widget.TextView textHeaderLarge
        , com.garratro.billet.commonlib.control.TextViewAccent textOtpTimer
        , com.garratro.billet.commonlib.control.TextViewAccent textSendCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChangeNumber = btnChangeNumber;
        this.btnConfirm = btnConfirm;
        this.containerTimer = containerTimer;
        this.fragmentHeader = fragmentHeader;
        this.headerSmall = headerSmall;
        this.pinKeypad = pinKeypad;
        this.textHeaderLarge = textHeaderLarge;
        this.textOtpTimer = textOtpTimer;
        this.textSendCode = textSendCode;
    }
    /**
     * The subclass decides how a new model marks the binding dirty. getViewModel just returns
     * whatever was last stored in mViewModel.
     */
    public abstract void setViewModel(@Nullable AuthViewModel viewModel);
    @Nullable
    public AuthViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OtpFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component, which is null unless one has been set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OtpFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that was already inflated from fragment_otp_masaar, using the default
     * component.
     */
    public static OtpFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OtpFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Passes attachToRoot through to inflation, and the binding is created for the
        // fragment_otp_masaar layout either way.
        return (OtpFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp_masaar, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static OtpFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With no parent, the layout root gets no LayoutParams from a container.
        return (OtpFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp_masaar, null, false, component);
    }
    @Deprecated
    public static OtpFragmentBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Resolves the concrete binding for fragment_otp_masaar through ViewDataBinding's static
        // bind. The cast relies on that layout's binding being this type.
        return (OtpFragmentBinding)bind(component, view, R.layout.fragment_otp_masaar);
    }
}
