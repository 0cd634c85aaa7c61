/*
 * Base dialog fragment that connects DialogTakePhoto to Hilt. On first attach it wraps the host
 * context, creates its component manager on demand and injects the fragment once through the
 * DialogTakePhotoInjector entry point. getContext returns the same wrapped context, and layout
 * inflation also uses a component-aware context. The view-model factory is replaced by one that
 * can build Hilt view models.
 */
package com.garratro.billet.clientv2.camera;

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

public abstract class HiltDialogTakePhotoBase extends DialogFragment implements GeneratedComponentManagerHolder {
    // Component manager, created lazily.
    private volatile FragmentComponentManager componentManagerField;

    private final Object componentManagerLock = new Object();

    private ContextWrapper baseContext;
    /**
     * Stays false until ensureContext first runs, so before attach getContext returns null
     * whenever the host context is null.
     */
    private boolean disableGetContext;

    /**
     * Guards against a second injection when both onAttach overloads run for one attach, or when
     * the fragment is attached again.
     */
    private boolean injected = false;

    HiltDialogTakePhotoBase() {
        super();
    }

    HiltDialogTakePhotoBase(int contentLayoutId) {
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
        // Example: after detach the host context is null. With the fix enabled this returns null;
        // with it disabled, the earlier wrapper is returned.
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
        // A reattach to a different activity while a wrapper exists throws IllegalStateException
        // here, because the wrapper and the injected objects are bound to the first activity.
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
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context tied to the fragment component, not just
        // to the activity.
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
        // Double-checked locking on the volatile field: only one manager is ever created, even if
        // two threads race on first use.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects the fragment's fields on the first attach only.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a failure inside inject is not retried on the
            // next attach.
            injected = true;
            DialogTakePhotoInjector cc = (DialogTakePhotoInjector) generatedComponent();
            DialogTakePhoto fragment = (DialogTakePhoto) UnsafeCasts.unsafeCast(this);
            cc.inject(fragment);
        }
    }
}
