/*
 * Declares the view fields and view-model field shared by bindings of the content_restore_password
 * layout, plus static helpers that bind or inflate that layout. Subclasses such as
 * AuthorizeButtonsBinding locate the views, pass them to the constructor and implement
 * setAuthViewModel, which stores mAuthViewModel and schedules a rebind. The bind and inflate
 * overloads without a component delegate to those that take DataBindingUtil's default component,
 * and those cast the binder's result to this type.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonPassword;
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.R;

public abstract class RegisterPasswordBinding extends ViewDataBinding {

    @NonNull
    public final CommonButtonRightIcon btnRegister;

    @NonNull
    public final CommonButtonRightIcon btnSendCode;

    @NonNull
    public final FrameLayout containerBtn;

    @NonNull
    public final ExpandableLinearLayout containerPasswords;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final SwitchAccent switchGenerate;

    @NonNull
    public final CommonMaskedNumber textCode;

    @NonNull
    public final CommonPassword textPassword1;

    @NonNull
    public final CommonPassword textPassword2;

    @NonNull
    public final TextView textPasswordHint;

    @NonNull
    public final TextView textTimeout;

    /**
     * Holds the view model given to setAuthViewModel. It is null until then, and getAuthViewModel
     * returns it as is.
     */
    @Bindable
    protected AuthorizationViewModel mAuthViewModel;

    /**
     * _localFieldCount sizes the base class's LiveData observer slots. Each subclass passes the
     * number of slots its executeBindings registers, as AuthorizeButtonsBinding passes 2.
     */
    protected RegisterPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CommonButtonRightIcon btnRegister,
                                      CommonButtonRightIcon btnSendCode,
                                      FrameLayout containerBtn,
                                      ExpandableLinearLayout containerPasswords,
                                      LinearLayout content,
                                      SwitchAccent switchGenerate,
                                      CommonMaskedNumber textCode,
                                      CommonPassword textPassword1,
                                      CommonPassword textPassword2,
                                      TextView textPasswordHint,
                                      TextView textTimeout) {
        // The base constructor runs first, so the view references below are assigned before the
        // subclass constructor goes on to clear tags and call invalidateAll.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRegister = btnRegister;
        this.btnSendCode = btnSendCode;
        this.containerBtn = containerBtn;
        this.containerPasswords = containerPasswords;
        this.content = content;
        this.switchGenerate = switchGenerate;
        this.textCode = textCode;
        this.textPassword1 = textPassword1;
        this.textPassword2 = textPassword2;
        this.textPasswordHint = textPasswordHint;
        this.textTimeout = textTimeout;
    }

    /**
     * Implementations, as in AuthorizeButtonsBinding, store the value in mAuthViewModel and set a
     * dirty bit, so the next binding pass registers the new view model's LiveData.
     */
    public abstract void setAuthViewModel(@Nullable AuthorizationViewModel authViewModel);

    @Nullable
    public AuthorizationViewModel getAuthViewModel() {
        return mAuthViewModel;
    }

    public static RegisterPasswordBinding bind(@NonNull View view) {
        // Binds a view already inflated from content_restore_password, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static RegisterPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binder registered for this layout produces a subclass of
        // this type.
        return (RegisterPasswordBinding) ViewDataBinding.bind(component, view, R.layout.content_restore_password);
    }

    @NonNull
    public static RegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root. A non-null root also
        // supplies its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static RegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // Same cast rule as bind: the layout's binder has to yield a subclass of this type.
        return (RegisterPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_restore_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RegisterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result is unattached and its root gets no parent layout
        // parameters.
        return (RegisterPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_restore_password, null, false, component);
    }
}
