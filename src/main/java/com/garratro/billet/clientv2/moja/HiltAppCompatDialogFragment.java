package com.garratro.billet.clientv2.moja;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.i_2;
import androidx.appcompat.app.s_2;
import androidx.lifecycle.A0_2;

import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

abstract class HiltAppCompatDialogFragment extends s_2
        implements d_2 {
    /**
     * volatile lets the double-checked creation in componentManager publish a fully built manager
     * to other threads.
     */
    private volatile g_2 cachedComponentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;

    private boolean disableGetContext;
    /**
     * Once true, later calls to inject from S9 or T9 do nothing.
     */
    private boolean injected = false;

    HiltAppCompatDialogFragment() {}

    HiltAppCompatDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper and reads the flag once; later calls keep both.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.J8(), this);
            disableGetContext = dagger.hilt.android.flags.a_2.a(super.J8());
        }
    }

    @Override
    public Context J8() {
        // Returns null only while the base context is null and the flag is still false.
        if (super.J8() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    @androidx.annotation.L_2
    @i_2
    public void S9(Activity activity) {
        super.S9(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when a wrapper already exists for a different activity, so one instance cannot be
        // reused across activities.
        f_2.d(wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    @Override
    @i_2
    public void T9(Context context) {
        super.T9(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater fa(Bundle savedInstanceState) {
        LayoutInflater inflater = super.fa(savedInstanceState);
        // The inflater is cloned with a wrapped context, so views inflated through it reach this
        // fragment's component.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public A0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final g_2 componentManager() {
        if (cachedComponentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the component call, so a repeated or re-entrant call cannot inject twice.
            injected = true;
            ((DialogPurchaseMojaComponent) generatedComponent())
                    .inject((DialogPurchaseMoja) r4.i_2.a(this));
        }
    }
}
