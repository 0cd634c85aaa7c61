package com.garratro.billet.commonlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

/**
 * A Fragment which uses Hilt to handle injection.
 */

public abstract class HiltBaseFragmentD extends Fragment implements d_2 {

    private volatile g_2 componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;
    // The Context version of this Fragment.
    private ContextWrapper contextWrapper;
    private boolean contextFlag;

    HiltBaseFragmentD() {
    }

    HiltBaseFragmentD(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            contextFlag = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initContextIfNeeded();
        return contextWrapper;
    }

    @Override
    public final g_2 componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Creates a new component manager {@link g_2}.
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    @L_2
    @i_2
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        f_2.d(
                wrappedContext == null || g_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextIfNeeded();
        injectIfNecessary();
    }

    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((InjectedFragmentDInjector) generatedComponent())
                    .injectInjectedFragmentD((InjectedFragmentD) r4.i_2.a(this));
        }
    }

    @i_2
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Re-wrap the inflater so that views are inflated with the Hilt context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
