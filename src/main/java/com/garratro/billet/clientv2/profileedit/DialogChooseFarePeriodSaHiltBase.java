/*
 * Base for a dialog fragment that gets its dependencies from a Hilt FragmentComponent, and whose
 * concrete class must be ChooseFarePeriodDialog or the cast in injectOnce fails. The first
 * onAttach builds a context wrapper over the host context and then calls injectOnce. injectOnce
 * asks the lazily built component manager for its component and injects through
 * DialogChooseFarePeriodSaEntryPoint. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups and inflated views are tied to this fragment. Nothing shown resets the
 * wrapper, the manager or the injected flag once they are set.
 */
package com.garratro.billet.clientv2.profileedit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Keeps one component manager and one context wrapper per instance, and injects
 * ChooseFarePeriodDialog's fields once, from whichever of onAttach(Activity) or onAttach(Context) runs first.
 */
public abstract class DialogChooseFarePeriodSaHiltBase extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until ensureContextWrapper first runs, then never replaced, so a later host context is
     * not picked up.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set together with contextWrapper; when true, getContext keeps returning the wrapper after
     * super.getContext() has become null.
     */
    private boolean hiltContextAvailable;
    /**
     * volatile so the unlocked first read in componentManager() sees a fully built manager written
     * by another thread.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so the first attach injects and every later one skips.
     */
    private boolean injected;
    DialogChooseFarePeriodSaHiltBase() {
        this.injected = false;
    }

    /**
     * Package-private like the no-arg constructor, so subclasses must live in this package.
     */
    DialogChooseFarePeriodSaHiltBase(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    @Override
    @MainThread
    @androidx.annotation.CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A retained fragment re-attached to another activity would keep a stale wrapper
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before injection; on a second attach both calls find their state
        // already set and return without work.
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same steps minus the activity check, so whichever overload runs first does the work and
        // the other becomes a no-op.
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper built from the original, so views inflated for
        // this dialog see a context linked to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Calling this builds the manager on first use; being final, injectOnce always casts the
        // component this manager returns.
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while super.getContext() is null and hiltContextAvailable is false.
        boolean detached = super.getContext() == null && !this.hiltContextAvailable;
        if (detached) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed along as the delegate of the fragment factory returned
        // here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking so the manager is created only once
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    /**
     * Overridable hook; componentManager() calls it under its lock, once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before inject runs, so if injection throws it is not retried on a later
     * attach.
     */
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((DialogChooseFarePeriodSaEntryPoint) generatedComponent()).inject((ChooseFarePeriodDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Called from both onAttach overloads and from getContext; whichever call runs first builds
     * the wrapper.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Created once; later calls keep the first wrapper and flag even if super.getContext()
            // changes.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
