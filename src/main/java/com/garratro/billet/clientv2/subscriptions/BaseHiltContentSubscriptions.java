package com.garratro.billet.clientv2.subscriptions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

/**
 * Hilt base for ContentSubscriptions. It builds its component manager lazily, wraps the context,
 * and injects once on attach.
 */
public abstract class BaseHiltContentSubscriptions extends androidx.fragment.app.q_2
        implements d_2 {

    private ContextWrapper contextWrapper;
    private boolean hiltWrapped;

    private volatile g_2 componentManagerHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    BaseHiltContentSubscriptions() {
    }

    BaseHiltContentSubscriptions(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * contextWrapper and hiltWrapped are set together, only while contextWrapper is null, so later
     * calls keep the first wrapper.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.J8(), this);
            hiltWrapped = a_2.a(super.J8());
        }
    }

    @Override
    public Context J8() {
        // Returns null only when super.J8() is null and nothing is wrapped yet. Otherwise it
        // initializes if needed and returns the cached wrapper.
        if (super.J8() == null && !hiltWrapped) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }


    @Override
    public final g_2 componentManager() {
        // Double-checked locking. The volatile field lets the fast path skip the lock, and the
        // second check under componentLock stops two threads from each creating a manager.
        if (componentManagerHolder == null) {
            synchronized (componentLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }


    protected g_2 createComponentManager() {
        return new g_2(this);
    }


    @Override
    @L_2
    @i_2
    public void S9(Activity activity) {
        super.S9(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if an earlier attach wrapped a different activity. The wrapper is read before
        // initContextWrapper, so the check sees the old one.
        f_2.d(wrapper == null
                        || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    protected void inject() {
        // S9 and T9 both call inject; this flag makes the second call do nothing.
        if (!injected) {
            injected = true;
            ((ContentSubscriptionsComponent) generatedComponent()).inject((ContentSubscriptions) r4.i_2.a(this));
        }
    }

    @Override
    @i_2
    public void T9(Context context) {
        super.T9(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater fa(Bundle savedInstanceState) {
        LayoutInflater inflater = super.fa(savedInstanceState);
        // The inflater is cloned with the context from g_2.c, so inflated views get the fragment's
        // wrapped context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

}
