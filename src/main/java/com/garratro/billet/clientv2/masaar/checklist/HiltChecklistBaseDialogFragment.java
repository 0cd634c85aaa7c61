/*
 * Fragment base that injects FragmentDriverChecklist's fields when attached. Attaching wraps the
 * host context once. injectIfNeeded then takes the component from a lazily built
 * FragmentComponentManager and runs its inject method once per instance. getContext and
 * onGetLayoutInflater return component-aware wrappers, and ViewModels go through the injection
 * framework's fragment factory. The cast in injectIfNeeded requires the runtime class to be a
 * FragmentDriverChecklist.
 */
package com.garratro.billet.clientv2.masaar.checklist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltChecklistBaseDialogFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {

    private ContextWrapper wrappedContext;
    private boolean contextAvailable;

    /**
     * Volatile so that the double-checked lock in componentManager gives other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    /**
     * Set before the inject call, so a second attach through either onAttach overload skips
     * injection.
     */
    private boolean componentInjected = false;

    HiltChecklistBaseDialogFragment() {
        super();
    }

    HiltChecklistBaseDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // Only the first call builds the wrapper. Later calls keep it even if the host context has
        // changed since.
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken from super.getContext() at wrap time. When true, getContext() still returns the wrapper once
            // super.getContext() is null.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // contextAvailable is false before any wrap, so a null super.getContext() gives null here.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContextWrapper();
        return wrappedContext;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips the lock once a manager exists, and the
        // recheck under componentLock keeps two threads from each creating one.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Creates a new component manager {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @androidx.annotation.MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.wrappedContext;
        // Fails when a wrapper already exists over an activity other than the one now attaching.
        // On a first attach the wrapper is null and the check passes.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * Injects the Fragment.
     */
    protected void injectIfNeeded() {
        if (!componentInjected) {
            componentInjected = true;
            ((FragmentDriverChecklistComponent) generatedComponent()).injectFragmentDriverChecklist(
                    (FragmentDriverChecklist) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater over a new wrapper, so views inflated by this fragment
        // resolve against its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the standard factory to the framework's fragment factory as its delegate, so
        // injected ViewModels can be built for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
