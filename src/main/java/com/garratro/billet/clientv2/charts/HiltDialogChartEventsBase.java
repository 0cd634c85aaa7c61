/*
 * Hooks DialogChartEvents into Hilt as a DialogFragment base. Attaching wraps the host context,
 * which getContext then returns. It also runs a single injection through the
 * DialogChartEventsInjector entry point, taken from a lazily built component manager. Inflated
 * layouts get a component-aware context, and view models are created through Hilt's fragment
 * factory wrapper.
 */
package com.garratro.billet.clientv2.charts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDialogChartEventsBase extends DialogFragment implements GeneratedComponentManagerHolder {
    // Component manager, created lazily.
    private volatile FragmentComponentManager componentManagerField;

    /**
     * Private monitor used only to serialise the first creation of the component manager.
     */
    private final Object componentManagerLock = new Object();

    private ContextWrapper baseContext;
    private boolean disableGetContext;

    /**
     * Flips once and never resets, so a fragment that is attached, detached and attached again is
     * injected only the first time.
     */
    private boolean injected = false;

    HiltDialogChartEventsBase() {
        super();
    }

    HiltDialogChartEventsBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Wraps the host context once so that injected objects see the fragment's component.
    private void ensureContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only when the host context is null and disableGetContext is false;
        // before the first attach that flag is always false.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return baseContext;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = baseContext;
        // A first attach passes because no wrapper exists yet. A later attach passes only if the
        // wrapper still resolves to the same activity; otherwise IllegalStateException is thrown.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) may already have run onAttach(Activity), which wrapped the
        // context and injected; in that case these two calls do nothing.
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    /**
     * Returns the generated component used to inject this instance.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the {@link FragmentComponentManager} of this fragment, creating it on first use.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerField == null) {
            synchronized (componentManagerLock) {
                if (componentManagerField == null) {
                    componentManagerField = createComponentManager();
                }
            }
        }
        return componentManagerField;
    }

    /**
     * Creates the {@code FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models get their dependencies, while other view
        // models fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects the fragment's fields on the first attach only.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // This cast works only because the fragment component implements the entry point
            // installed in FragmentComponent; unsafeCast assumes the concrete fragment is a
            // DialogChartEvents.
            DialogChartEventsInjector cc = (DialogChartEventsInjector) generatedComponent();
            DialogChartEvents fragment = (DialogChartEvents) UnsafeCasts.unsafeCast(this);
            cc.inject(fragment);
        }
    }
}
