/*
 * Base Fragment that injects Hilt dependencies into ContentSubscriptions when it is attached. Both
 * onAttach overloads build a cached ContextWrapper around the host context and then call inject.
 * inject runs once and takes its component from a FragmentComponentManager that is created lazily
 * under componentLock. getContext and onGetLayoutInflater hand out wrapped contexts, and
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's fragment factory.
 * Subclasses that override onAttach must call super, or injection never happens.
 */
package com.garratro.billet.clientv2.subscriptions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltContentSubscriptions extends androidx.fragment.app.Fragment
        implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is built.
     * When it is true, getContext keeps returning the wrapper even after super.getContext()
     * becomes null.
     */
    private boolean hiltWrapped;

    /**
     * volatile so that a thread reading a non-null manager outside the lock also sees it fully
     * constructed.
     */
    private volatile FragmentComponentManager componentManagerHolder;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * The constructors are package-private, so only classes in this package can extend this class.
     */
    BaseHiltContentSubscriptions() {
    }

    BaseHiltContentSubscriptions(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Built once and never reset, so a later attach reuses the first wrapper;
            // onAttach(Activity) checks that the wrapper still belongs to the same activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when super.getContext() is null and nothing is wrapped yet. Otherwise it
        // initializes if needed and returns the cached wrapper.
        if (super.getContext() == null && !hiltWrapped) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }


    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked check keeps later calls lock-free, and the second
        // check inside the lock stops two threads from both creating a manager.
        if (componentManagerHolder == null) {
            synchronized (componentLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }


    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // If a wrapper already exists from an earlier attach, its activity must be the one passed
        // now; otherwise checkState fails with the message below.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    protected void inject() {
        // onAttach(Activity) and onAttach(Context) both call inject; this flag makes the second call do nothing.
        if (!injected) {
            injected = true;
            ((ContentSubscriptionsComponent) generatedComponent()).inject((ContentSubscriptions) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the context from FragmentComponentManager.createContextWrapper, so inflated views get the fragment's
        // wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
