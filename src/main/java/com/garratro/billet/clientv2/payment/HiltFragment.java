package com.garratro.billet.clientv2.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that builds its own component manager and injects the concrete fragment on first
 * attach. The injected object is cast to DialogPayScanEx, so any other runtime type throws
 * ClassCastException.
 */
public abstract class HiltFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper hiltContext;
    private boolean hasContextFlag;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltFragment() {
        super();
    }

    HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs only once. Later calls keep the first wrapper and flag even if super.getContext() changes.
     */
    private void initContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while super.getContext() is null and the flag is still false. Otherwise it
        // builds the wrapper if needed and returns the cached one.
        if (super.getContext() == null && !this.hasContextFlag) {
            return null;
        } else {
            this.initContext();
            return this.hiltContext;
        }
    }

    @Override
    @androidx.annotation.MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContext so a wrapper from an earlier attach is compared with the new
        // activity. A different activity fails the check.
        ContextWrapper wrapper = this.hiltContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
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
        // The inflater is cloned around the context from FragmentComponentManager.createContextWrapper, so views inflated later see that
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field makes the instance created by one thread
        // visible to others without taking the lock.
        if (this.componentManagerInstance == null) {
            synchronized(this.componentLock) {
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

    protected void inject() {
        // The flag keeps repeated attach calls from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((DialogPayScanExInjector)this.generatedComponent()).inject((DialogPayScanEx) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }
}
