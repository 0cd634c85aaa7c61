package com.garratro.billet.clientv2.qr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for QrCodeFragment. It wraps the context, creates the component on first use, and injects
 * fields on the first attach.
 */
public abstract class HiltQrAjmdrvFragment extends Fragment
        implements GeneratedComponentManagerHolder {
    private ContextWrapper wrappedContext;
    // when set, getContext() returns the wrapper even while the base context is null
    private boolean contextInjected;

    HiltQrAjmdrvFragment() {
        super();
    }

    HiltQrAjmdrvFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs its body only once. A later context change keeps the first wrapper, and onAttach(Activity) rejects a
     * later attach that does not match it.
     */
    private void ensureContextWrapper() {
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null while the base context is null, unless the flag was set when the wrapper was first
        // built.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return wrappedContext;
    }

    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();

    /**
     * Gets the generated {@link FragmentComponentManager} associated with this fragment.
     */
    @Override
    public final FragmentComponentManager componentManager() {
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
     * Creates an instance of this fragment's {@link FragmentComponentManager}.
     *
     * <p>This is typically not called directly. It is called by {@link #componentManager()} to
     * retrieve the instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContextWrapper may create one, so only a wrapper from an earlier
        // attach is checked.
        ContextWrapper wrappedContext = this.wrappedContext;
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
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
                    .injectFragmentQrAjmdrv((QrCodeFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflates through a clone bound to FragmentComponentManager.createContextWrapper's context rather than the parent's inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
