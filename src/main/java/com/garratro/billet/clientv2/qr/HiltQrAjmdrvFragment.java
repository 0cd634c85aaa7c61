package com.garratro.billet.clientv2.qr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.A0_2;

import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

/**
 * Base for FragmentQrAjmdrv. It wraps the context, creates the component on first use, and injects
 * fields on the first attach.
 */
public abstract class HiltQrAjmdrvFragment extends q_2
        implements d_2 {
    private ContextWrapper wrappedContext;
    // when set, J8() returns the wrapper even while the base context is null
    private boolean contextInjected;

    HiltQrAjmdrvFragment() {
        super();
    }

    HiltQrAjmdrvFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs its body only once. A later context change keeps the first wrapper, and S9 rejects a
     * later attach that does not match it.
     */
    private void ensureContextWrapper() {
        if (wrappedContext == null) {
            wrappedContext = g_2.b(super.J8(), this);
            contextInjected = dagger.hilt.android.flags.a_2.a(super.J8());
        }
    }

    @Override
    public Context J8() {
        // Null while the base context is null, unless the flag was set when the wrapper was first
        // built.
        if (super.J8() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return wrappedContext;
    }

    private volatile g_2 componentManagerInstance;
    private final Object componentLock = new Object();

    /**
     * Gets the generated {@link g_2} associated with this fragment.
     */
    @Override
    public final g_2 componentManager() {
        // The volatile field plus the lock give one manager per fragment, visible in full to every
        // thread.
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
     * Creates an instance of this fragment's {@link g_2}.
     *
     * <p>This is typically not called directly. It is called by {@link #componentManager()} to
     * retrieve the instance.
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    @L_2
    @i_2
    public void S9(Activity activity) {
        super.S9(activity);
        // Captured before ensureContextWrapper may create one, so only a wrapper from an earlier
        // attach is checked.
        ContextWrapper wrappedContext = this.wrappedContext;
        f_2.d(
                wrappedContext == null || g_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * Injects the fragment if it hasn't been injected yet.
     */
    protected void injectIfNeeded() {
        // Flagged first, so the two attach paths do not inject twice. A throw during injection
        // leaves the flag set, and injection is not retried.
        if (!injected) {
            injected = true;
            ((FragmentQrAjmdrvComponent) generatedComponent())
                    .injectFragmentQrAjmdrv((FragmentQrAjmdrv) r4.i_2.a(this));
        }
    }

    @Override
    @i_2
    public void T9(Context context) {
        super.T9(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater fa(Bundle savedInstanceState) {
        LayoutInflater inflater = super.fa(savedInstanceState);
        // Inflates through a clone bound to g_2.c's context rather than the parent's inflater.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private boolean injected = false;

    @Override
    public A0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }
}
