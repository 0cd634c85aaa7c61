/*
 * Base dialog fragment that has Hilt fill DialogCalendar's fields when the fragment attaches. Both
 * onAttach overloads make sure a context wrapper tied to this fragment exists, then call inject,
 * which the injected flag limits to once per instance. getContext, the layout inflater and the
 * default ViewModel factory all go through Hilt's fragment component manager. That manager is
 * created lazily and kept for the fragment's lifetime.
 */
package com.garratro.billet.commonlib.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDialogCalendarBase extends androidx.fragment.app.DialogFragment implements
        GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked first check in componentManager sees a fully built manager written
     * by another thread.
     */
    private volatile FragmentComponentManager generatedComponentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableContextCheck;
    private boolean injected = false;

    HiltDialogCalendarBase() {
        super();
    }

    /**
     * Constructor providing a default layout id.
     */
    HiltDialogCalendarBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void ensureContextWrapper() {
        // The wrapper is built once from the host context; later calls keep the same wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same context. getContext uses it to decide whether to
            // return null while the fragment is not attached.
            disableContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach, the base context is null and so is the result, unless the
        // flag turned that check off.
        if (super.getContext() == null && !disableContextCheck) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @androidx.annotation.MainThread
    @androidx.annotation.CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when the fragment attaches to a different activity than the one the existing
        // wrapper was built for. A first attach has no wrapper and passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The base onAttach(Context) calls the Activity overload when the host has an activity, so
        // injection may already have happened; the flag then makes this call a no-op.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps the inflater and this fragment, so views built
        // from the layout can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds ViewModels created through this fragment, with the default factory
        // passed in as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: only the first caller builds the manager, and later calls skip
        // the lock entirely.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    /**
     * Creates a new component manager {@link FragmentComponentManager} instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set before the injection call, so a re-entrant attach cannot inject twice.
        // The casts assume this instance is a DialogCalendar and its component implements
        // DialogCalendarComponent.
        if (!injected) {
            injected = true;
            ((DialogCalendarComponent) this.generatedComponent()).inject((DialogCalendar) UnsafeCasts.unsafeCast(this));
        }
    }
}
