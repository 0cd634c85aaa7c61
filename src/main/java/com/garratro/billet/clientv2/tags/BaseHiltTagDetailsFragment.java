/*
 * Gives a Fragment subclass Hilt field injection and a wrapped context. The first onAttach builds
 * one wrapper around the host context through ensureContextWrapper. injectOnce then casts the
 * component held by the lazily created FragmentComponentManager to FragmentCardsComponent and
 * injects this instance as a FragmentCards. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and default ViewModel creation goes through Hilt.
 */
package com.garratro.billet.clientv2.tags;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltTagDetailsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Once built it is kept for the life of the instance, since nothing here resets it, so a later
     * attach reuses it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in componentManager never returns a partly built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    /**
     * Set before injecting, so a second onAttach(Activity) or onAttach(Context) call does not inject again.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();
    /**
     * True when FragmentGetContextFix reports the fix disabled for the host context.
     */
    private boolean usesHiltContext;

    BaseHiltTagDetailsFragment() {
    }

    /**
     * Passes the layout id to Fragment, which inflates it in its default onCreateView.
     */
    BaseHiltTagDetailsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Creates the wrapped context on first use.
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken once, from the same super.getContext() value the wrapper was built from.
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Example: before attach, super.getContext() is null and the flag is false, so this returns
     * null without building a wrapper.
     */
    @Override
    public Context getContext() {
        // Once usesHiltContext is true, the cached wrapper is returned even if super.getContext() becomes
        // null.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The second null check under the lock stops two threads that both saw null from each
        // creating a manager.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    /**
     * Runs at most once per instance, under componentLock, and a subclass may override it to
     * supply another manager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    @androidx.annotation.MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must resolve to this same activity, or checkState
        // throws with the message.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Whichever onAttach overload runs first injects, and later calls skip because injected is
        // set.
        injectOnce();
    }

    // Asks the Hilt component to inject this fragment, at most once.
    protected void injectOnce() {
        if (!this.injected) {
            // Because the flag is set before inject, an injection that throws is not retried. The
            // instance must be a FragmentCards and the component a FragmentCardsComponent, or the
            // casts throw ClassCastException.
            this.injected = true;
            ((FragmentCardsComponent) generatedComponent()).inject((FragmentCards) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Same steps as the Activity overload, but without the same-activity check.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * Each call wraps the returned inflater anew instead of reusing contextWrapper.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloned so inflated views get the context from FragmentComponentManager.createContextWrapper rather than the inflater's original
        // one.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The superclass default factory is passed to Hilt's DefaultViewModelFactories, which builds
     * the factory returned here.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
