/*
 * DialogFragment base that injects DialogDriverChecklist's fields once the dialog is attached.
 * Each onAttach overload first makes sure the host context is wrapped, then calls injectIfNeeded.
 * That method gets the component from a FragmentComponentManager created lazily under a lock and
 * runs its inject method a single time per instance. getContext and onGetLayoutInflater hand out
 * component-aware wrappers, and ViewModel creation is routed through the injection framework's
 * fragment factory. The cast in injectIfNeeded works only if the runtime object is a
 * DialogDriverChecklist.
 */
package com.garratro.billet.clientv2.masaar.checklist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DialogDriverChecklist extends DialogFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper wrappedContext;
    private boolean contextAvailable;

    /**
     * Volatile so that the lock-free first read in componentManager sees either null or a
     * completely built manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    /**
     * Set to true ahead of the inject call, so every later attach, through either overload, skips
     * injection.
     */
    private boolean componentInjected = false;

    Hilt_DialogDriverChecklist() {
        super();
    }

    Hilt_DialogDriverChecklist(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // Built once. Later calls keep the first wrapper, even if super.getContext() has changed.
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from super.getContext() when the wrapper is made. When true, getContext() keeps returning the
            // wrapper after super.getContext() becomes null.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // contextAvailable starts false, so before the first wrap a null super.getContext() always yields
        // null.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContextWrapper();
        return wrappedContext;
    }

    @Override
    @androidx.annotation.MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.wrappedContext;
        // When a wrapper already exists, the activity it wraps must be the one now attaching, or
        // this throws. A null wrapper means a first attach and always passes.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // Runs after the wrapper exists, so the component is built against the wrapped context.
        injectIfNeeded();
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
        // Clones the inflater over a fresh wrapper on every call, so inflated views find this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Reaching the component goes through componentManager, which creates the manager on first
        // use.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The standard factory is passed in as the delegate of the framework's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test avoids the lock once set, and the inner test
        // keeps two threads from each creating a manager.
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

    /**
     * Injects the Fragment.
     */
    protected void injectIfNeeded() {
        if (!componentInjected) {
            componentInjected = true;
            ((DialogDriverChecklistComponent) generatedComponent()).injectDialogDriverChecklist(
                    (DialogDriverChecklist) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
            );
        }
    }
}
