/*
 * Base dialog fragment for DialogPurchaseMoja that connects it to the Hilt fragment component. On
 * attach it wraps the host context once, then injects the subclass through
 * DialogPurchaseMojaComponent; the injected flag stops a second injection. The component manager
 * is created lazily under a lock and backs generatedComponent. The layout inflater and the default
 * ViewModel factory are also routed through Hilt, so views and view models reach the same
 * component.
 */
package com.garratro.billet.clientv2.moja;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class HiltAppCompatDialogFragment extends AppCompatDialogFragment
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager hands a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;

    /**
     * Taken from the Hilt flag when the wrapper is built; when true, getContext keeps returning
     * the wrapper after the fragment has lost its own context.
     */
    private boolean disableGetContext;
    /**
     * Once true, later calls to inject from onAttach(Activity) or onAttach(Context) do nothing.
     */
    private boolean injected = false;

    HiltAppCompatDialogFragment() {}

    HiltAppCompatDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only once; later calls keep the wrapper made for the first host.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context, the fragment reports null unless the flag says to keep returning
        // the wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    @androidx.annotation.MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when a wrapper from an earlier attach belongs to a different activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper, so views inflated for this fragment can
        // reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists; the second check inside the
        // lock keeps two threads from creating two managers.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set before injecting, so the second onAttach callback of the same attach
        // does nothing.
        if (!injected) {
            injected = true;
            ((DialogPurchaseMojaComponent) generatedComponent())
                    .inject((DialogPurchaseMoja) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
