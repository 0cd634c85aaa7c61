package com.garratro.billet.clientv2.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.i_2;
import androidx.fragment.app.q_2;

import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

/**
 * Dialog base that creates its own component manager and injects once on attach. The injected
 * object is cast to PaymentFragment, so any other runtime type throws ClassCastException.
 */
public abstract class HiltDialogFragmentAlpha extends q_2 implements d_2 {
    private ContextWrapper hiltContext;
    private boolean hasContextFlag;
    private volatile g_2 componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltDialogFragmentAlpha() {
        super();
    }

    HiltDialogFragmentAlpha(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call sets the wrapper and flag. Later changes to super.J8() are not picked
     * up.
     */
    private void initContext() {
        if (this.hiltContext == null) {
            this.hiltContext = g_2.b(super.J8(), this);
            this.hasContextFlag = dagger.hilt.android.flags.a_2.a(super.J8());
        }
    }

    @Override
    public Context J8() {
        // Null is returned only while super.J8() is null and the flag is false. Any other call
        // returns the cached wrapper, creating it first if needed.
        if (super.J8() == null && !this.hasContextFlag) {
            return null;
        } else {
            this.initContext();
            return this.hiltContext;
        }
    }

    @Override
    @androidx.annotation.L_2
    @i_2
    public void S9(Activity activity) {
        super.S9(activity);
        // Captured before initContext so a wrapper kept from a previous attach is checked against
        // this activity. A mismatch fails the check.
        ContextWrapper wrapper = this.hiltContext;
        f_2.d(wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    @Override
    @i_2
    public void T9(Context context) {
        super.T9(context);
        this.initContext();
        this.inject();
    }

    @Override
    public LayoutInflater fa(Bundle savedInstanceState) {
        LayoutInflater inflater = super.fa(savedInstanceState);
        // Cloned with the context from g_2.c, so layouts inflated through it use that context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.A0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final g_2 componentManager() {
        // Double-checked locking. Because the field is volatile, a manager created under the lock
        // is seen by other threads.
        if (this.componentManagerInstance == null) {
            synchronized(this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        // Set before calling the injector, so both attach overloads together inject at most once.
        if (!this.injected) {
            this.injected = true;
            ((FragmentShowQrInjector)this.generatedComponent()).inject((PaymentFragment) r4.i_2.a(this));
        }

    }
}
