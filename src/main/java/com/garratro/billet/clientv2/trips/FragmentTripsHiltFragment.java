package com.garratro.billet.clientv2.trips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.A0_2;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

/**
 * Base for FragmentTrips. It creates its component manager lazily and injects fields once, on
 * whichever attach override runs first.
 */
public abstract class FragmentTripsHiltFragment extends q_2 implements d_2 {
    private ContextWrapper contextWrapper;
    private boolean contextFlag;
    // Should be retrieved only via `componentManager()`.
    private volatile g_2 componentManagerInstance;
    /**
     * A dedicated lock, so creation is guarded without synchronizing on the fragment itself.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    FragmentTripsHiltFragment() {
        super();
    }

    FragmentTripsHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Built once; later calls keep the first wrapper and flag.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.J8(), this);
            contextFlag = a_2.a(super.J8());
        }
    }

    @Override
    public Context J8() {
        // Returns null while the superclass has no context, unless contextFlag was set by an
        // earlier initContext.
        if (super.J8() == null && !contextFlag) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final g_2 componentManager() {
        // Double-checked locking. The volatile field and the second null check inside the lock
        // give concurrent callers one shared manager.
        if (componentManagerInstance == null) {
            Object lock;
            lock = componentManagerLock;
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    @L_2
    @i_2
    public void S9(Activity activity) {
        super.S9(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the message below when an existing wrapper does not belong to the incoming
        // activity.
        f_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNecessary();
    }

    /**
     * The flag is set before injecting, so repeated or reentrant attach calls inject only once.
     * The cast requires the concrete subclass to be FragmentTrips.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((FragmentTripsInjector) generatedComponent()).injectFragmentTrips(
                    (FragmentTrips) r4.i_2.a(this));
        }
    }

    @Override
    @i_2
    public void T9(Context context) {
        super.T9(context);
        initContext();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater fa(Bundle savedInstanceState) {
        LayoutInflater inflater = super.fa(savedInstanceState);
        // The inflater is cloned over a context derived from this fragment, so inflated views see
        // that context.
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
