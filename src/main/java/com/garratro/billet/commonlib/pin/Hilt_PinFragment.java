/*
 * Acts as the Fragment superclass through which Hilt injects a PinFragment. The first attach
 * creates a context wrapper tied to this fragment, and the fragment's component comes from a
 * FragmentComponentManager that is built lazily under a lock. injectOnce casts that component to
 * PinCheckVariantInjector and calls its inject method with this instance a single time. Contexts
 * that getContext returns and inflated views receive are wrapped, and ViewModels come from Hilt's
 * fragment factory, which wraps the superclass factory.
 */
package com.garratro.billet.commonlib.pin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PinFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper hiltContextWrapper;
    /**
     * Set from isFragmentGetContextFixDisabled; a true value lets getContext return the cached
     * wrapper after super.getContext has become null.
     */
    private boolean contextReady;
    /**
     * Volatile so that the double-checked read in componentManager never sees a partly constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    private boolean injectDone = false;

    Hilt_PinFragment() {
    }

    Hilt_PinFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (hiltContextWrapper == null) {
            hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return hiltContextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the synchronized block runs only until the first manager exists,
        // and createComponentManager runs at most once per instance.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }

        return componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Taken before ensureContext, so a null value means this is the first attach; otherwise
        // the old wrapper's activity must equal the new one, or checkState fails.
        ContextWrapper wrappedContext = hiltContextWrapper;
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContext();
        injectOnce();
    }

    protected void injectOnce() {
        if (!injectDone) {
            // Marking the flag before calling inject keeps a second onAttach overload from
            // injecting again.
            injectDone = true;
            ((PinCheckVariantInjector)generatedComponent()).inject((PinFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper context gives views inflated by this fragment a
        // context bound to it.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
