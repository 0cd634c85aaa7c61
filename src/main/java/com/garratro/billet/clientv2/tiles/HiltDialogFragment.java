package com.garratro.billet.clientv2.tiles;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class that injects {@link FragmentTiles}.
 */
public abstract class HiltDialogFragment extends androidx.fragment.app.Fragment
        implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Context Wrapper to wrap the hilt components with fragment state.
     */
    private ContextWrapper hiltContext;
    /**
     * Set together with hiltContext in ensureContext. When true, getContext keeps returning the
     * wrapper even after super.getContext() has turned null.
     */
    private boolean usesHiltContext;

    /**
     * Volatile so the double-checked locking in componentManager() gives other threads a fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the inject call, so a repeated onAttach injects only once. A failing inject is
     * not retried.
     */
    private boolean injected = false;

    /**
     * Constructs a new {@link HiltDialogFragment}.
     */
    HiltDialogFragment() {
    }

    /**
     * Constructs a new {@link HiltDialogFragment} with the given content
     * layout id.
     *
     * @param contentLayoutId The layout id of the content view that will be
     *                        created by this fragment.
     */
    HiltDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is created once, from the first base context seen. Later attaches reuse it.
     */
    private void ensureContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, and after detach when the flag is off. With the
        // flag on, the existing wrapper is returned instead.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    @androidx.annotation.MainThread
    @androidx.annotation.CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition is true on the first attach, when no wrapper exists, or when the wrapper's
        // activity is this activity. Attaching to another activity makes it false.
        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // super.onAttach runs first so super.getContext() is non-null when the wrapper is built.
        // Injection comes only after the wrapper exists.
        ensureContext();
        injectIfNecessary();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNecessary();
    }

    /**
     * Returns the inflater with hilt components as context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapper, so inflated views see the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Wraps the default factory so that Hilt view models can be created.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager.
    @Override
    public final FragmentComponentManager componentManager() {
        // The unsynchronized read is the fast path. The second check under the lock guarantees
        // only one manager is created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        // Called at most once, under componentManagerLock. Subclasses may override it.
        return new FragmentComponentManager(this);
    }

    // Inject Fragments from generated component.
    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((DialogTilesEntryPoint) generatedComponent()).inject((FragmentTiles) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
