package com.garratro.billet.clientv2.moja;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.i_2;
import androidx.lifecycle.A0_2;

import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

public abstract class HiltFragment extends androidx.fragment.app.q_2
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
     * Stays true after the first call, so inject from S9 and then T9 injects once.
     */
    private boolean injected = false;

    HiltFragment() {}

    HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs its body only once; the wrapper and flag then stay fixed.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.J8(), this);
            disableGetContext = dagger.hilt.android.flags.a_2.a(super.J8());
        }
    }

    @Override
    public Context J8() {
        // Null comes back only while the base context is null and the flag is still false.
        if (super.J8() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final g_2 componentManager() {
        if (cachedComponentManager == null) {
            // The second null check under the lock keeps two threads from creating separate
            // managers.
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

    @Override
    @androidx.annotation.L_2
    @i_2
    public void S9(Activity activity) {
        super.S9(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if a wrapper exists for a different activity, so a retained instance cannot attach
        // elsewhere.
        f_2.d(wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    /**
     * The casts require a FragmentMojaStoreComponent and a TicketSearchFragment; any other type
     * throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentMojaStoreComponent) generatedComponent())
                    .inject((TicketSearchFragment) r4.i_2.a(this));
        }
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
        // The cloned inflater carries a wrapped context, so inflated views reach this fragment's
        // component.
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
}
