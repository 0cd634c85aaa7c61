/*
 * Injects a DialogPassengersBus dialog fragment from Hilt's fragment component through
 * DialogPassengersInjector when it attaches. A context wrapper bound to this fragment is made on
 * the first attach and reused by getContext and by the cloned layout inflater. The component comes
 * from a manager created lazily with double-checked locking, and ViewModel creation goes through
 * Hilt's default factory.
 */
package com.garratro.billet.clientv2.bus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BusDialogFragmentBase extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile for the double-checked locking in componentManager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the first host context;
     * getContext uses it to decide what a detached fragment sees.
     */
    private boolean contextHasHilt;
    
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
        // Example: after detach, super.getContext() is null, so this returns null when the flag is
        // false and the old wrapper when it is true.
        if (super.getContext() == null && !this.contextHasHilt) {
            return null;
        } else {
            this.createComponentContext();
            return this.componentContext;
        }
    }
    
    @Override
    public final FragmentComponentManager componentManager() {
        // Unlocked check first, locked check second, so only one manager is made even if two
        // threads race here.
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
        // Example: attached to activity A, then onAttach(B) fails here because the wrapper
        // resolves to A, not B.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.createComponentContext();
        this.injectIfNecessary();
    }
    
    protected void injectIfNecessary() {
        // At most one injection per instance; the cast requires this object to be a
        // DialogPassengersBus.
        if (!this.injected) {
            this.injected = true;
            ((DialogPassengersInjector)this.generatedComponent()).injectDialog((DialogPassengersBus) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // The clone keeps the parent inflater's settings but swaps in a context tied to this
        // fragment.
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

    BusDialogFragmentBase() {
    }

    BusDialogFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
