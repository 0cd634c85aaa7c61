/*
 * DialogFragment base that fills DialogUserQuizMasaar's injected fields when the dialog attaches.
 * Both onAttach overloads wrap the host context and then call injectIfNeeded. injectIfNeeded
 * obtains the component from a FragmentComponentManager built lazily under componentLock and calls
 * its inject method a single time per instance. getContext and onGetLayoutInflater expose
 * component-aware wrappers, and the default ViewModel factory is routed through the injection
 * framework's fragment factory. The cast in injectIfNeeded requires the runtime object to be a
 * DialogUserQuizMasaar.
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

public abstract class Hilt_DialogUserQuizMasaar extends DialogFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper wrappedContext;
    private boolean contextAvailable;

    /**
     * Volatile so that a manager created inside the lock is fully visible to threads reading it
     * outside the lock.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    /**
     * Becomes true before the component is called, so a second attach by either overload leaves
     * the fields alone.
     */
    private boolean componentInjected = false;

    Hilt_DialogUserQuizMasaar() {
        super();
    }

    Hilt_DialogUserQuizMasaar(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // The first wrapper is kept for the life of the instance. Later changes to super.getContext() do
        // not replace it.
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured at wrap time. When true, the wrapper is still returned after super.getContext()
            // turns null.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Until the first wrap, contextAvailable is false, so a null super.getContext() returns null.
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
        // Throws if an existing wrapper sits over a different activity than the one attaching now.
        // The first attach finds no wrapper and passes.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // Injection follows wrapping, so the component is created against the wrapped context.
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
        // A new wrapper is made per call and the inflater is cloned over it, so views inflated
        // here reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // componentManager builds the manager on its first call, so this also triggers creation.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's fragment factory takes the standard factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked test skips the lock once a manager exists, and the
        // locked recheck keeps two threads from each making one.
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
            ((DialogUserQuizMasaarComponent) generatedComponent()).injectDialogUserQuizMasaar(
                    (DialogUserQuizMasaar) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
            );
        }
    }
}
