/*
 * Hooks a FragmentAccounts fragment into Hilt's fragment component so that its dependencies are
 * set when it attaches. The first attach builds a context wrapper bound to this fragment and
 * injects through AccountsDialogInjector, using a component manager created lazily under a lock.
 * From then on, getContext, the cloned layout inflater and the ViewModel factory all go through
 * Hilt.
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

public abstract class AccountsDialogFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Lazily set by componentManager; volatile, so threads that skip the lock still see a fully
     * built manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean contextHasHilt;
    
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    private void createComponentContext() {
        // Guarded, so the wrapper and the flag are computed once, from the host context present at
        // the first attach.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextHasHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public Context getContext() {
        // Returns null before attach, and after detach unless the fix-disabled flag is set, in
        // which case the cached wrapper is returned.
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
        // A second attach is allowed only to the same activity the existing wrapper was built for.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.createComponentContext();
        this.injectIfNecessary();
    }
    
    protected void injectIfNecessary() {
        if (!this.injected) {
            // The flag is set before injecting, so the second attach call the framework routes
            // through onAttach(Activity) does not inject again; the cast requires this object to
            // be a FragmentAccounts.
            this.injected = true;
            ((AccountsDialogInjector)this.generatedComponent()).injectDialog((FragmentAccounts) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }
    
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.createComponentContext();
        this.injectIfNecessary();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper tied to this fragment, so views inflated with it get that
        // context instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles ViewModels in its key set and defers the rest to the default
        // factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    AccountsDialogFragmentBase() {
    }

    AccountsDialogFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
