/*
 * Provides the Fragment superclass through which Hilt injects a PinSetupFragment. Attaching first
 * sets up a context wrapper for this fragment, then injects once by casting the component from a
 * lazily built FragmentComponentManager to PinCreateVariantInjector and passing this instance. The
 * same wrapper is returned by getContext, inflaters are cloned with a wrapped context, and
 * ViewModel creation goes through Hilt's fragment factory layered over the superclass default.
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

public abstract class Hilt_PinSetupFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper hiltContextWrapper;
    /**
     * Stores isFragmentGetContextFixDisabled for the current base context; when true, getContext
     * returns the cached wrapper even after detach.
     */
    private boolean contextReady;
    /**
     * Volatile so the read outside the lock in componentManager is correct across threads.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    private boolean injectDone = false;

    Hilt_PinSetupFragment() {
    }

    Hilt_PinSetupFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (hiltContextWrapper == null) {
            hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Runs only when the wrapper is first built, so both the wrapper and this flag reflect
            // the context of the first attach.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, the fragment reports no context, just as an
        // unattached Fragment would.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return hiltContextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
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

        // Checked before ensureContext, so a second attach must come from the same activity as the
        // first; on the first attach the wrapper is null and the check passes.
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
            // The flag is set ahead of inject, and both onAttach overloads call here, so injection
            // happens once per instance.
            injectDone = true;
            ((PinCreateVariantInjector)generatedComponent()).inject((PinSetupFragment) UnsafeCasts.unsafeCast(this));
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
