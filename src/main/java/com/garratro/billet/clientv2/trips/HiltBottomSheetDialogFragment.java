/*
 * Hilt base for a bottom-sheet dialog whose instances are cast to DialogEventDetails and injected
 * through DialogEventDetailsInjector. It follows the same attach sequence as the other Hilt
 * fragments: wrap the first context, build the component manager lazily, then inject once. The
 * inflater, getContext() and the default ViewModel factory are routed through the wrapper or
 * component, so the dialog's views and view models use the fragment component.
 */
package com.garratro.billet.clientv2.trips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetDialogFragment extends BottomSheetDialogFragment implements
        dagger.hilt.internal.GeneratedComponentManagerHolder {
    // Should be retrieved only via `componentManager()`.
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix at the first attach. While it is false, getContext()
     * returns null as soon as the dialog is detached.
     */
    private boolean contextFlag;
    /**
     * Guards against double injection. It is never cleared, so a reattached dialog keeps its first
     * set of dependencies.
     */
    private boolean injected = false;

    HiltBottomSheetDialogFragment() {
        super();
    }

    HiltBottomSheetDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first context seen is wrapped. The wrapper and flag then stay fixed for the life of
     * the instance.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no attach yet, or with the fix enabled, a detached dialog reports null. With the
        // fix disabled it returns the wrapper from its last attach.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when a kept instance is attached to a different activity than the one its cached
        // wrapper came from.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNecessary();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the Hilt wrapper gives every view inflated for the sheet a context that can
        // reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates or retrieves a {@link FragmentComponentManager}.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field, so concurrent callers share a single manager
        // and skip the lock after it exists.
        if (componentManagerInstance == null) {
            Object lock;
            lock = componentManagerLock;
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNecessary() {
        // Both onAttach overloads end here, and androidx may call both during one attach. Setting
        // the flag first keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((DialogEventDetailsInjector) generatedComponent()).injectDialogEventDetails(
                    (DialogEventDetails) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
