/*
 * Abstract BottomSheetDialogFragment base that gives its subclass a Hilt context and one-time
 * field injection. On attach it wraps the host context once, then injects through the fragment
 * component. That component comes from a FragmentComponentManager created on first use.
 * getContext, the layout inflater and the default view model factory all route through Hilt.
 */
package com.garratro.billet.clientv2.lipa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDialogEventLipa extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Set only by ensureContext from isFragmentGetContextFixDisabled; until then it is false, and
     * getContext returns null while the base context is null.
     */
    private boolean fragmentGetContextFixEnabled;
    /**
     * Volatile so that componentManager's unsynchronized read never sees a partly constructed
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltDialogEventLipa() {

    }

    HiltDialogEventLipa(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        // Guarded by the null check, so the wrapper and the flag are fixed at the first call and
        // never recomputed.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without a base context, the wrapper is only handed out when the flag allows it.
        if (super.getContext() == null && !fragmentGetContextFixEnabled) {
            return null;
        }
        // A true flag can only come from an earlier ensureContext run, so a null base context
        // reaches here only when a wrapper already exists.
        ensureContext();
        return contextWrapper;
    }

    @MainThread
    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContext runs, so null means this is the first attach and the check
        // passes.
        ContextWrapper wrapper = contextWrapper;
        // Skipped on the first attach, while no wrapper exists. Later, FragmentComponentManager.findActivity of the kept wrapper
        // must be this activity or this throws.
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        // The wrapper is created ahead of injection, so it is in place when the fields are filled.
        ensureContext();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Repeated attach calls through either overload are harmless, because both steps check
        // their own flags first.
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clones the inflater so that views are inflated with the Hilt context wrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater afresh instead of reusing the cached contextWrapper.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the factory from this fragment and the superclass default factory passed in
        // here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
                synchronized (componentManagerLock) {
                    // Re-checked while holding the lock, so concurrent first callers share a
                    // single manager.
                    if(componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }


    /**
     * Creates the component manager. This can be overridden to return a different implementation.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }


    // Injects the fields once, through the generated component.
    protected void injectIfNeeded() {
        if (!injected) {
            // Marking injected before the call stops a re-entrant or post-failure call from
            // injecting twice. The casts require the component to implement
            // DialogEventLipaInjector and this object to be a DialogEventLipa.
            injected = true;
            ((DialogEventLipaInjector) generatedComponent()).inject((DialogEventLipa) UnsafeCasts.unsafeCast(this));
        }
    }

}
