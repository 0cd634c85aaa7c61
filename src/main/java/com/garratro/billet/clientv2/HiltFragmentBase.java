package com.garratro.billet.clientv2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link FragmentProfiles}.
 */
public abstract class HiltFragmentBase extends Fragment
        implements GeneratedComponentManagerHolder {
    // Context that exposes the fragment component to inflated views.
    private ContextWrapper contextWrapper;
    /**
     * True when the get-context fix is disabled; getContext() then keeps returning the wrapper
     * after the fragment has lost its own context.
     */
    private boolean hasBaseContext;

    // Lazily created.
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * Private lock, so no outside code can hold it and stall creation of the component manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Never reset, so a fragment that detaches and attaches again is injected only once.
     */
    private boolean injected = false;

    HiltFragmentBase() {
        super();
    }

    HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        // Built once per instance; a later attach keeps the first wrapper, which is why
        // onAttach(Activity) rejects a different activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager
                    .createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * @return the context wrapper of the fragment component, or null while the fragment
     * has no context and the get-context fix is not disabled.
     */
    @Override
    public Context getContext() {
        // Before the first attach hasBaseContext is still false, so this returns null rather than
        // building a wrapper around a null context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Returns the {@link FragmentComponentManager} of this fragment.
     * Subclasses may override {@link #createComponentManager() createComponentManager} to provide
     * a custom one.
     *
     * @return the {@link FragmentComponentManager}.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double check, make sure the component manager is only created once per Fragment instance
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Creates the {@link FragmentComponentManager}. Override to provide a custom
     * FragmentComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Called when the Fragment is attached to its parent Activity. */
    @Override
    @MainThread
    @CallSuper
    public void onAttach( Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper() so the check compares the earlier activity with the new
        // one; on the first attach it is null and passes.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    /** Called when the Fragment is attached to its context. */
    @Override
    @CallSuper
    public void onAttach( Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Fragment.onAttach(Context) may already have called onAttach(Activity), which injected;
        // the injected flag makes this call a no-op.
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so an injection that throws is not retried on a later attach.
            injected = true;
            // Valid only while AppFragmentComponent keeps FragmentProfilesComponent among its
            // interfaces.
            FragmentProfilesComponent injector = (FragmentProfilesComponent) generatedComponent();
            // Every concrete subclass must be a FragmentProfiles; any other subclass fails here
            // with a ClassCastException.
            FragmentProfiles fragment = UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);

        }
    }

    /**
     * Clones the inflater so that it inflates views with the fragment component context.
     */
    @Override

    public LayoutInflater onGetLayoutInflater( Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater in a new wrapper rather than reusing contextWrapper, so inflated
        // views reach the fragment component through their own context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Delegate the ViewModelProvider behavior to a wrapped default provider factory.
     */

     @Override
     public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
         // View models Hilt knows about come from the component; any other class falls through to
         // the default factory.
         return DefaultViewModelFactories.getFragmentFactory(
                 this, super.getDefaultViewModelProviderFactory());
     }

}
