/*
 * Serves as the Fragment superclass through which Hilt injects a PinCreateFragment. On attach it
 * builds a context wrapper bound to this fragment, then obtains the fragment's component through a
 * lazily created FragmentComponentManager and passes this instance to its inject method once.
 * getContext and the layout inflater both hand out wrapped contexts, and the default ViewModel
 * factory goes through Hilt's fragment factory. The attach callbacks fill the per-instance state
 * in order: context first, then injection.
 */
package com.garratro.billet.commonlib.pin;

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

public abstract class Hilt_PinCreateFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper hiltContextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning
     * the cached wrapper even after the fragment's own context has become null.
     */
    private boolean contextReady;
    /**
     * Volatile so that the unlocked first check in componentManager sees a fully built manager
     * that another thread published.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    private boolean injectDone = false;

    Hilt_PinCreateFragment() {
    }

    Hilt_PinCreateFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (hiltContextWrapper == null) {
            hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment reports no context unless the flag above was set to true.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return hiltContextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }

        return componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedContext = hiltContextWrapper;
        // Reads the wrapper before ensureContext runs, so it compares against an earlier attach; a
        // first attach always passes because the wrapper is still null.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContext();
        injectOnce();
    }

    protected void injectOnce() {
        if (!injectDone) {
            // The flag is set before inject runs, and both onAttach overloads call this method, so
            // the fragment is injected at most once.
            injectDone = true;
            ((PinCreateInjector)generatedComponent()).inject((PinCreateFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
