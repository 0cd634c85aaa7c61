/*
 * Base for PaymentFragment that supplies Hilt's wrapped context, a lazily created
 * FragmentComponentManager and one field injection when the fragment attaches. Attaching runs
 * initContext first and then inject. inject fetches generatedComponent, treats it as a
 * FragmentShowQrInjector and passes this fragment cast to PaymentFragment, so any other concrete
 * type throws ClassCastException. getContext returns the wrapper built in initContext, and
 * inflaters from onGetLayoutInflater carry a wrapper too.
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

public abstract class Hilt_PaymentFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper hiltContext;
    /**
     * Copied once from FragmentGetContextFix. While true, getContext returns the cached wrapper
     * even after the host context goes away.
     */
    private boolean hasContextFlag;
    /**
     * Written once under componentLock. Being volatile lets the unlocked check in componentManager
     * see a finished manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    /**
     * A single attach reaches both onAttach overloads when Fragment.onAttach(Context) forwards to
     * onAttach(Activity). This flag stops the second inject call.
     */
    private boolean injected = false;

    Hilt_PaymentFragment() {
        super();
    }

    /**
     * Hands the layout id to Fragment, which inflates it in its default onCreateView.
     */
    Hilt_PaymentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call sets the wrapper and flag. Later changes to super.getContext() are not picked
     * up.
     */
    private void initContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only while super.getContext() is null and the flag is false. Any other call
        // returns the cached wrapper, creating it first if needed.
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
        ContextWrapper wrapper = this.hiltContext;
        // Passes when no wrapper exists yet or when its activity is the one now attaching.
        // Otherwise the fragment was kept across a new activity, and attaching throws.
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
        // Cloned with the context from FragmentComponentManager.createContextWrapper, so layouts inflated through it use that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, so the first caller also triggers creation of the
        // manager.
        return this.componentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized(this.componentLock) {
                // Second check under the lock: a thread that waited on componentLock finds the
                // manager already built and does not create another.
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
        if (!this.injected) {
            this.injected = true;
            ((FragmentShowQrInjector)this.generatedComponent()).inject((PaymentFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }
}
