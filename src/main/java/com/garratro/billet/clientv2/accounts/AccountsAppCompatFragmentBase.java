/*
 * Gives a DialogAccount dialog fragment its dependencies from Hilt's fragment component. Attaching
 * wraps the host context in a wrapper bound to this fragment, builds the component manager on
 * first use and injects once through AccountsActivityInjector. That wrapper is what getContext
 * returns and what the cloned layout inflater uses, and ViewModels come from Hilt's default
 * factory.
 */
package com.garratro.billet.clientv2.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class AccountsAppCompatFragmentBase extends AppCompatDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first call to componentManager; volatile so the unlocked null check there
     * sees a fully published reference.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector runs and never reset, so injection happens at most once per
     * instance, even if it throws.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context, read
     * by getContext only when the host context is null.
     */
    private boolean contextHasHilt;
    private void createComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextHasHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public Context getContext() {
        // With the flag clear, a detached fragment gets null; with it set, the last wrapper is
        // still returned after the host context is gone.
        if (super.getContext() == null && !this.contextHasHilt) {
            return null;
        } else {
            this.createComponentContext();
            return this.componentContext;
        }
    }
    
    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // Passes on a first attach, when no wrapper exists yet; a later attach to a different
        // activity fails with this message.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.createComponentContext();
        this.injectIfNecessary();
    }
    
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The framework's onAttach(Context) calls onAttach(Activity) when an activity hosts the
        // fragment, so these two calls usually find the work done and return.
        this.createComponentContext();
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
    
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    // Reached at most once; createComponentManager is protected, so a subclass may
                    // supply a different manager here.
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.cachedComponentManager;
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    protected void injectIfNecessary() {
        if (!this.injected) {
            this.injected = true;
            ((AccountsActivityInjector)this.generatedComponent()).injectPage((DialogAccount) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }

    AccountsAppCompatFragmentBase() {
    }

    AccountsAppCompatFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
