/*
 * Base DialogFragment that connects MojaTopupFragment to the Hilt fragment component. Either
 * onAttach overload wraps the host context once and then injects the subclass through
 * MojaTopupFragmentComponent. A lazily created, lock-guarded component manager backs
 * generatedComponent. The layout inflater and the default ViewModel factory are routed through
 * Hilt, so views and view models reach the same component.
 */
package com.garratro.billet.clientv2.moja;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class HiltAppCompatFragmentBase extends androidx.fragment.app.DialogFragment
        implements GeneratedComponentManagerHolder {


    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;

    /**
     * Taken from the Hilt flag when the wrapper is built; when true, getContext keeps returning
     * the wrapper after the host context is gone.
     */
    private boolean disableGetContext;
    /**
     * Keeps injection to once per instance even though both onAttach(Activity) and onAttach(Context) call inject.
     */
    private boolean injected = false;

    /**
     * Constructs a fragment.
     */
    HiltAppCompatFragmentBase() {}

    /**
     * Constructs a fragment with the given content layout.
     */
    HiltAppCompatFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is made only on the first call, so it keeps pointing at the first host.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without a host context, null is returned unless the flag asks to keep returning the
        // wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    @androidx.annotation.MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Rejects a second onAttach(Activity) with a different activity once a wrapper exists; instances must not
        // be retained across activities.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper, so views inflated here can reach the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Checked once without the lock for speed and once inside it, so concurrent callers share
        // one manager.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the component call, so inject does nothing on any later call.
            injected = true;
            ((MojaTopupFragmentComponent) generatedComponent())
                    .inject((MojaTopupFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
