/*
 * Dialog fragment base through which Hilt injects DialogCaptcha's fields on attach. Both onAttach
 * forms first make sure a context wrapper bound to this fragment exists, then call inject, which
 * acts once per instance through the injected flag. Context lookups, layout inflation and default
 * ViewModel creation all route through a fragment component manager. That manager is built on
 * first use and reused afterward.
 */
package com.garratro.billet.commonlib.captcha;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltCaptchaFragmentBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread skipping the lock in componentManager never sees a half-built manager.
     */
    private volatile FragmentComponentManager generatedComponentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableContextCheck;
    private boolean injected = false;

    HiltCaptchaFragmentBase() {
        super();
    }

    /**
     * Constructor providing a default layout id.
     */
    HiltCaptchaFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void ensureContextWrapper() {
        // Created only on the first call, from the host context; every later getContext returns
        // the same wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context to decide whether getContext may return null while
            // the fragment is not attached.
            disableContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context, because the fragment is not yet attached or already detached, this
        // returns null unless the flag disabled the check.
        if (super.getContext() == null && !disableContextCheck) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @androidx.annotation.MainThread
    @androidx.annotation.CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A first attach has no wrapper and passes. A later attach must reach the same activity
        // the wrapper was built from, or an exception is thrown.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The base onAttach(Context) runs the Activity overload when an activity hosts the
        // fragment, so this second inject call usually finds the flag already set and does
        // nothing.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a context wrapping this fragment, letting views inflated
        // from its layouts reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so ViewModels requested here are created by Hilt, with the base
        // factory kept as fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Only the first caller takes the lock and builds the manager; the second null check stops
        // a waiting thread from building another.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    /**
     * Creates a new component manager {@link FragmentComponentManager} instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Setting the flag before injecting keeps a nested attach from injecting again. Both casts
        // presume this is a DialogCaptcha and that the component implements
        // DialogCaptchaComponent.
        if (!injected) {
            injected = true;
            ((DialogCaptchaComponent) this.generatedComponent()).inject((DialogCaptcha) UnsafeCasts.unsafeCast(this));
        }
    }
}
