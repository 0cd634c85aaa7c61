/*
 * Base class for FragmentWallet that gives Hilt a wrapped context, one lazily built
 * FragmentComponentManager and a single field injection on attach. Each onAttach overload builds
 * the context wrapper through initContext and then calls inject. inject takes the component from
 * generatedComponent, casts it to FragmentWalletInjector and passes this fragment cast to
 * FragmentWallet, so a subclass of any other type throws ClassCastException. getContext and
 * onGetLayoutInflater both hand out wrapped contexts instead of the raw host context.
 */
package com.garratro.billet.clientv2.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_FragmentWallet extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper hiltContext;
    /**
     * Read from FragmentGetContextFix at first init. When true, getContext keeps returning the
     * wrapper after super.getContext() becomes null.
     */
    private boolean hasContextFlag;
    /**
     * Volatile, so the unlocked first check in componentManager sees a manager that another thread
     * finished building.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    /**
     * One attach can call inject twice, because Fragment.onAttach(Context) calls
     * onAttach(Activity) when the host has an activity. This flag makes the second call do
     * nothing.
     */
    private boolean injected = false;

    Hilt_FragmentWallet() {
        super();
    }

    /**
     * Passes the layout id to Fragment, whose default onCreateView inflates it.
     */
    Hilt_FragmentWallet(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call assigns. A later super.getContext() value does not replace the wrapper.
     */
    private void initContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Returns null only while super.getContext() is null and the flag is false. Otherwise it returns
        // the single cached wrapper.
        if (super.getContext() == null && !this.hasContextFlag) {
            return null;
        } else {
            this.initContext();
            return this.hiltContext;
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized(this.componentLock) {
                // Checked again under the lock, so two threads racing past the first check build
                // only one manager.
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @androidx.annotation.MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a first attach the wrapper is null and the check passes. A later attach whose wrapper
        // resolves to a different activity fails here.
        ContextWrapper wrapper = this.hiltContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentWalletInjector)this.generatedComponent()).inject((FragmentWallet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned with the context from FragmentComponentManager.createContextWrapper so views inflated later use it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Every call goes through componentManager, so the first one also creates the manager.
     */
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
