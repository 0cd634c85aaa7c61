package com.garratro.billet.clientv2.profileedit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

/**
 * Injects through FragmentTilesSaEntryPoint, so r4.i_2.a(this) must yield a TilesFragment and
 * generatedComponent() must be that entry point, or a cast throws ClassCastException.
 */
public abstract class HiltBaseFragmentF extends androidx.fragment.app.q_2 implements d_2 {
    private ContextWrapper contextWrapper;
    private boolean hiltContextAvailable;

    // Created lazily by componentManager().
    private volatile g_2 componentManagerInstance;

    // Lock used to guard the componentManagerInstance
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltBaseFragmentF() {
        super();
    }

    HiltBaseFragmentF(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        // Built only once; later calls keep the first wrapper and flag even if super.J8() has
        // changed since.
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.J8(), this);
            hiltContextAvailable = a_2.a(super.J8());
        }
    }

    @Override
    public Context J8() {
        // The flag stays false until a wrapper exists, so a null super.J8() then yields null. Once
        // it is true, the cached wrapper is returned even if super.J8() is null.
        if (super.J8() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Returns a {@link g_2} which generates the component for this
     * Hilt SupportFragment.
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /** Returns a manager that creates the component for this Hilt SupportFragment. */
    @Override
    public final g_2 componentManager() {
        // The volatile field lets the unlocked read see a fully built manager; the recheck under
        // the lock stops two threads from each creating one.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    @L_2
    @androidx.annotation.i_2
    public void S9(Activity activity) {
        super.S9(activity);
        ContextWrapper wrapper = contextWrapper;
        // Holds on the first attach, when no wrapper exists yet, or when g_2.d of the existing
        // wrapper is this same activity instance.
        f_2.d(
                wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    @androidx.annotation.i_2
    public void T9(final Context context) {
        super.T9(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater fa(Bundle savedInstanceState) {
        LayoutInflater inflater = super.fa(savedInstanceState);
        // Inflate views with the context wrapper provided by the component manager.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    /** Returns the generated component used to inject dependencies into this Hilt SupportFragment. */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Injects this fragment's members, only on the first call. */
    protected void injectOnce() {
        // The flag is set before inject runs, so a re-entrant call, or a call after inject has
        // thrown, never injects again.
        if (!injected) {
            injected = true;
            ((FragmentTilesSaEntryPoint) generatedComponent()).inject((TilesFragment) r4.i_2.a(this));
        }
    }

    @Override
    public androidx.lifecycle.A0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
