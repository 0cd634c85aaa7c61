/*
 * DialogFragment base that fills DialogChecklistReject's injected fields on attach. Either
 * onAttach overload wraps the host context. injectIfNeeded then takes the component from a lazily
 * built FragmentComponentManager and calls its inject method at most once per instance. getContext
 * and the layout inflater expose component-aware wrappers, and the default ViewModel factory goes
 * through the injection framework's fragment factory. The cast in injectIfNeeded holds only when
 * the runtime object is a DialogChecklistReject.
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

public abstract class Hilt_DialogChecklistReject extends DialogFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper wrappedContext;
    private boolean contextAvailable;

    /**
     * Volatile so that a manager written inside the lock is seen fully built by threads that read
     * it without locking.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    /**
     * Flipped to true before the component call, so a repeat attach through either overload does
     * not inject again.
     */
    private boolean componentInjected = false;

    Hilt_DialogChecklistReject() {
        super();
    }

    Hilt_DialogChecklistReject(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // Only the first wrapper is kept. A later super.getContext() value is not rewrapped.
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured when wrapping. When true, getContext() keeps handing back the wrapper after
            // super.getContext() becomes null.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // contextAvailable starts false, so a null super.getContext() before the first wrap returns null.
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
        // Rejects reattaching to an activity other than the one the existing wrapper was built
        // over. On the first attach the wrapper is null, so the check passes.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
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
        // The returned inflater is a clone over a new wrapper, so views inflated here resolve
        // against this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, which builds the manager on the first call.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives the standard factory to the framework's factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first read is unlocked for speed. The second, under componentLock, stops two threads
        // from each building a manager.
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
            ((DialogChecklistRejectComponent) generatedComponent()).inject(
                    (DialogChecklistReject) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
            );
        }
    }
}
