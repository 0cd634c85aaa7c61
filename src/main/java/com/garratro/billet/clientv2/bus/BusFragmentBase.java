/*
 * Gives a DialogChooseSeatsBus dialog fragment its Hilt dependencies on attach by casting the
 * fragment component to DialogChooseSeatsBusInjector. Either onAttach overload first makes the
 * context wrapper bound to this fragment, then injects at most once. The component manager behind
 * generatedComponent is built on first use. After that, getContext, the cloned layout inflater and
 * the ViewModel factory all go through Hilt.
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

public abstract class BusFragmentBase extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Written once inside the lock and read without it, which is why it is volatile.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped before the injector call, so a failed injection is not attempted again.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean contextHasHilt;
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
        // Passes when no wrapper exists yet, or when the wrapper's activity is this same activity.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.createComponentContext();
        this.injectIfNecessary();
    }
    
    protected void injectIfNecessary() {
        if (!this.injected) {
            // The unsafeCast result is cast to DialogChooseSeatsBus, so only that subclass can
            // pass through here.
            this.injected = true;
            ((DialogChooseSeatsBusInjector)this.generatedComponent()).inject((DialogChooseSeatsBus) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory, which Hilt uses for ViewModels outside its key
        // set.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    BusFragmentBase() {
    }

    /**
     * The layout id goes to the constructor of DialogFragment; both constructors are
     * package-private, which limits subclasses to this package.
     */
    BusFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
    
    private void createComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated only together with the first wrapper, so later changes in the host context
            // do not update it.
            this.contextHasHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public Context getContext() {
        // A null result is possible only before the first attach, or after detach with the flag
        // clear.
        if (super.getContext() == null && !this.contextHasHilt) {
            return null;
        } else {
            this.createComponentContext();
            return this.componentContext;
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation through this clone uses a context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.createComponentContext();
        this.injectIfNecessary();
    }
}
