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
 * Dialog base with a lazily created component manager. Injection casts to ProfileEditFragment, so
 * any other runtime type throws ClassCastException.
 */
public abstract class HiltDialogFragmentBeta extends q_2 implements d_2 {
    private ContextWrapper hiltContext;
    private boolean hasContextFlag;
    private volatile g_2 componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltDialogFragmentBeta() {
        super();
    }

    HiltDialogFragmentBeta(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * One-time set-up. The first wrapper and flag are kept for the fragment's lifetime.
     */
    private void initContext() {
        if (this.hiltContext == null) {
            this.hiltContext = g_2.b(super.J8(), this);
            this.hasContextFlag = dagger.hilt.android.flags.a_2.a(super.J8());
        }

    }

    @Override
    public Context J8() {
        // Null only when super.J8() is null and the flag has not been set true. Otherwise the
        // wrapper is built on first use and then reused.
        if (super.J8() == null && !this.hasContextFlag) {
            return null;
        } else {
            this.initContext();
            return this.hiltContext;
        }
    }

    @Override
    public final g_2 componentManager() {
        // Double-checked locking. The volatile field lets other threads see a manager created
        // under the lock.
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

    @Override
    @androidx.annotation.L_2
    @i_2
    public void S9(Activity activity) {
        super.S9(activity);
        // Taken before initContext so a leftover wrapper is compared with the new activity. A
        // different activity fails the check.
        ContextWrapper wrapper = this.hiltContext;
        f_2.d(wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    protected void inject() {
        // The flag is set first, so the two attach paths together inject only once.
        if (!this.injected) {
            this.injected = true;
            ((FragmentUserProfileInjector)this.generatedComponent()).inject((ProfileEditFragment) r4.i_2.a(this));
        }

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
        // Cloned around the context from g_2.c, so inflated views use that context.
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
}
