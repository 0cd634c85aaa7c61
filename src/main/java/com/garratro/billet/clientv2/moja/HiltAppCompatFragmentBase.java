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

abstract class HiltAppCompatFragmentBase extends androidx.fragment.app.o_2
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
     * Keeps injection to once per instance even though both S9 and T9 call inject.
     */
    private boolean injected = false;

    /**
     * Constructs a fragment.
     */
    HiltAppCompatFragmentBase() {}

    /**
     * Constructs a fragment with the given content layout.
     */
    HiltAppCompatFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper and flag are set together on first use and never replaced afterwards.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.J8(), this);
            disableGetContext = dagger.hilt.android.flags.a_2.a(super.J8());
        }
    }

    @Override
    public Context J8() {
        // Null is returned only while the base context is null and the flag has not been set to
        // true.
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
        // Rejects a second S9 with a different activity once a wrapper exists; instances must not
        // be retained across activities.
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
        // Cloning with a wrapped context lets views inflated here reach this fragment's component.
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
            // Only the first thread through the lock creates the manager; others see it on the
            // inner check.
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

    /**
     * The component must implement MojaTopupFragmentComponent and the target must be a
     * MojaTopupFragment, or the casts throw ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MojaTopupFragmentComponent) generatedComponent())
                    .inject((MojaTopupFragment) r4.i_2.a(this));
        }
    }
}
