package com.garratro.billet.commonlib.language;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.lifecycle.A0_2;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

/**
 * Base for LanguageMasaarFragment. It builds its component lazily and injects it once, from
 * whichever of S9 or T9 runs first.
 */
public abstract class BaseLanguageMasaarFragment extends androidx.fragment.app.q_2 implements r4.d_2 {

    private ContextWrapper componentContext;
    private boolean contextFixDisabled;
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    BaseLanguageMasaarFragment() {
        super();
    }

    BaseLanguageMasaarFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Built only once; later calls keep the first wrapper.
        if (componentContext == null) {
            componentContext = g_2.b(super.J8(), this);
            contextFixDisabled = a_2.a(super.J8());
        }
    }

    @Override
    public Context J8() {
        // Before attach, keep returning null unless the context fix is disabled.
        if (super.J8() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final g_2 componentManager() {
        // Double-checked locking: the volatile field lets other threads see a finished manager,
        // and the lock stops two managers being built.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    @L_2
    @i_2
    public void S9(Activity activity) {
        super.S9(activity);
        ContextWrapper wrapper = componentContext;
        // A first call passes because componentContext is still null. Later calls fail if the
        // existing wrapper belongs to another activity.
        r4.f_2.d(wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    protected void injectIfNeeded() {
        // The cast throws ClassCastException unless this is a LanguageMasaarFragment.
        if (!injected) {
            // The flag is set before injecting, so S9 and T9 together inject at most once, and a
            // failed inject is not retried.
            injected = true;
            ((FragmentLanguageMasaarComponent) generatedComponent())
                    .inject((LanguageMasaarFragment) r4.i_2.a(this));
        }
    }

    @Override
    @i_2
    public void T9(Context context) {
        super.T9(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater fa(Bundle savedInstanceState) {
        LayoutInflater inflater = super.fa(savedInstanceState);
        // The clone is bound to the context from g_2.c rather than to the original inflater's
        // context.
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
