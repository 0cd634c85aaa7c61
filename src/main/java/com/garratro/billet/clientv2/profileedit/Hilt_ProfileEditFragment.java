package com.garratro.billet.clientv2.profileedit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Injects through FragmentUserProfileSaEntryPoint, so dagger.hilt.internal.UnsafeCasts.unsafeCast(this) must yield a
 * ProfileEditFragment and generatedComponent() must be that entry point, or a cast throws
 * ClassCastException.
 */
public abstract class Hilt_ProfileEditFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean hiltContextAvailable;

    // Created lazily by componentManager().
    private volatile FragmentComponentManager componentManagerInstance;

    // Lock used to guard the componentManagerInstance
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ProfileEditFragment() {
        super();
    }

    Hilt_ProfileEditFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        // Built only once; later calls keep the first wrapper and flag even if super.getContext() has
        // changed since.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // The flag stays false until a wrapper exists, so a null super.getContext() then yields null. Once
        // it is true, the cached wrapper is returned even if super.getContext() is null.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Returns a {@link FragmentComponentManager} which generates the component for this
     * Hilt SupportFragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Returns a manager that creates the component for this Hilt SupportFragment. */
    @Override
    public final FragmentComponentManager componentManager() {
        // The volatile field lets the unlocked read see a fully built manager; the recheck under
        // the lock stops two threads from each creating one.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    @MainThread
    @androidx.annotation.CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Holds on the first attach, when no wrapper exists yet, or when FragmentComponentManager.findActivity of the existing
        // wrapper is this same activity instance.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflate views with the context wrapper provided by the component manager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** Returns the generated component used to inject dependencies into this Hilt SupportFragment. */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Injects this fragment's members, only on the first call. */
    protected void injectOnce() {
        // The flag is set before inject runs, so a re-entrant call, or a call after inject has
        // thrown, never injects again.
        if (!injected) {
            injected = true;
            ((FragmentUserProfileSaEntryPoint) generatedComponent()).inject((ProfileEditFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
