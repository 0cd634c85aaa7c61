/*
 * Base for ProfileEditFragment that gives Hilt a context wrapper, a FragmentComponentManager made
 * on first need and one field injection per instance. Either onAttach overload builds the wrapper
 * through initContext before calling inject. inject gets the component from generatedComponent,
 * casts it to FragmentUserProfileInjector and injects this fragment cast to ProfileEditFragment,
 * which throws ClassCastException for any other subclass. getContext and onGetLayoutInflater hand
 * out wrapped contexts built by FragmentComponentManager.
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

public abstract class Hilt_ProfileEditFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper hiltContext;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built. If true, getContext skips its
     * null return from then on.
     */
    private boolean hasContextFlag;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    /**
     * Guards inject, which runs from both onAttach overloads in a single attach, because
     * Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity.
     */
    private boolean injected = false;

    Hilt_ProfileEditFragment() {
        super();
    }

    Hilt_ProfileEditFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call builds the wrapper from super.getContext() and reads the flag. Later
     * calls return at once, even if the host context has changed.
     */
    private void initContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Null only when super.getContext() is null and the flag has not been set true. Otherwise the
        // wrapper is built on first use and then reused.
        if (super.getContext() == null && !this.hasContextFlag) {
            return null;
        } else {
            this.initContext();
            return this.hiltContext;
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized(this.componentLock) {
                if (this.componentManagerInstance == null) {
                    // Re-checked inside the lock, so threads that raced past the outer check still
                    // produce only one manager.
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @androidx.annotation.MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.hiltContext;
        // Fails when an earlier attach left a wrapper whose activity differs from the one
        // attaching now. A first attach always passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    protected void inject() {
        // Checked and set here, so only the first call in the fragment's life reaches the
        // injector.
        if (!this.injected) {
            this.injected = true;
            ((FragmentUserProfileInjector)this.generatedComponent()).inject((ProfileEditFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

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
        // Cloned around the context from FragmentComponentManager.createContextWrapper, so inflated views use that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
