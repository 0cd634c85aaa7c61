/*
 * Attaches a FragmentAccountsOld fragment to Hilt's fragment component and injects it through
 * AccountsFragmentInjector. Each attach path first makes sure a context wrapper bound to this
 * fragment exists, then injects if that has not happened yet. The component comes from a manager
 * built once under a lock. Afterwards getContext returns the wrapper, inflation uses a clone bound
 * to it, and ViewModels are created by Hilt's factory.
 */
package com.garratro.billet.clientv2.accounts;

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

public abstract class AccountsFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards injection; it flips to true before the injector call and is never reset.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean contextHasHilt;
    
    /**
     * Protected hook called once by componentManager; an override changes which manager, and so
     * which component, this fragment uses.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    private void createComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextHasHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public Context getContext() {
        // Null here means the fragment is not attached and the fix-disabled flag is clear;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.contextHasHilt) {
            return null;
        } else {
            this.createComponentContext();
            return this.componentContext;
        }
    }
    
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.cachedComponentManager;
    }
    
    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // Rejects a re-attach to an activity other than the one behind the existing wrapper; the
        // first attach always passes.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.createComponentContext();
        this.injectIfNecessary();
    }
    
    protected void injectIfNecessary() {
        if (!this.injected) {
            // The cast requires the concrete object to be a FragmentAccountsOld, or a
            // ClassCastException is thrown here.
            this.injected = true;
            ((AccountsFragmentInjector)this.generatedComponent()).injectScreen((FragmentAccountsOld) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }
    
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.createComponentContext();
        // When an activity hosts the fragment, super.onAttach has already run onAttach(Activity),
        // so these calls do nothing new.
        this.injectIfNecessary();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    AccountsFragmentBase() {
    }

    /**
     * Passes the layout id to Fragment, which inflates it in its default onCreateView.
     */
    AccountsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
