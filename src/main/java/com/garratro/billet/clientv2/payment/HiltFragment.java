package com.garratro.billet.clientv2.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.i_2;
import androidx.fragment.app.o_2;

import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

/**
 * Base fragment that builds its own component manager and injects the concrete fragment on first
 * attach. The injected object is cast to PayScanDialog, so any other runtime type throws
 * ClassCastException.
 */
public abstract class HiltFragment extends o_2 implements d_2 {
    private ContextWrapper hiltContext;
    private boolean hasContextFlag;
    private volatile g_2 componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltFragment() {
        super();
    }

    HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs only once. Later calls keep the first wrapper and flag even if super.J8() changes.
     */
    private void initContext() {
        if (this.hiltContext == null) {
            this.hiltContext = g_2.b(super.J8(), this);
            this.hasContextFlag = dagger.hilt.android.flags.a_2.a(super.J8());
        }
    }

    @Override
    public Context J8() {
        // Returns null only while super.J8() is null and the flag is still false. Otherwise it
        // builds the wrapper if needed and returns the cached one.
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
        // Read before initContext so a wrapper from an earlier attach is compared with the new
        // activity. A different activity fails the check.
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
        // The inflater is cloned around the context from g_2.c, so views inflated later see that
        // context.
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
        // Double-checked locking. The volatile field makes the instance created by one thread
        // visible to others without taking the lock.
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
        // The flag keeps repeated attach calls from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((DialogPayScanExInjector)this.generatedComponent()).inject((PayScanDialog) r4.i_2.a(this));
        }

    }
}
