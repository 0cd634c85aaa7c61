/*
 * Adds Hilt field injection to a plain Fragment whose concrete class is FragmentMapMasaar. The
 * first onAttach wraps the host context, and the first inject() pulls the fragment component from
 * a lazily created FragmentComponentManager. That component fills the subclass's fields exactly
 * once per instance. getContext() and onGetLayoutInflater hand out wrapped contexts so lookups
 * under the fragment resolve from that component. The default ViewModel factory goes through
 * Hilt's fragment factory layered over the superclass one.
 */
package com.garratro.billet.clientv2.masaar.map;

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

public abstract class BaseMapHiltFragment extends Fragment
        implements GeneratedComponentManagerHolder {

    BaseMapHiltFragment() {
        super();
    }

    BaseMapHiltFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Set once, on the first attach or getContext() call, and never cleared. A later attach with another
     * activity is rejected.
     */
    private ContextWrapper contextWrapper;
    /**
     * Taken from the host context the first time the wrapper is built. False keeps getContext()
     * returning null whenever the fragment has no host.
     */
    private boolean getContextFixDisabled;
    /**
     * volatile so the double-checked creation in componentManager() publishes a completely built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injection call runs, so a re-attach of the same instance skips injection.
     */
    private boolean injected = false;

    // Wraps the host context once so the fragment's component can be resolved from it.
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                    this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host and the flag still false, as before any attach, this returns null rather
        // than building a wrapper around a null context.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching to a different activity throws IllegalStateException, since the wrapper and
        // injected fields would still belong to the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload runs no activity check, and the wrapper is built only if none exists yet.
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater itself and clones it around that wrapper, so inflated views find this
        // fragment's component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Creates the component manager on first use if attach has not already done so.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked test avoids the lock after creation, and the locked recheck stops two
        // threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        // Override point for a different manager; it is called at most once per instance.
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The component must be a MapFragmentComponent and this instance a FragmentMapMasaar, or
        // the casts throw ClassCastException on first attach.
        if (!injected) {
            injected = true;
            ((MapFragmentComponent) generatedComponent()).inject((FragmentMapMasaar) UnsafeCasts.unsafeCast(this));
        }
    }
}
