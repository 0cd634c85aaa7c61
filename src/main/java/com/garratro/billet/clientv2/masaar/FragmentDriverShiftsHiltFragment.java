package com.garratro.billet.clientv2.masaar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for FragmentDriverShifts. It creates its component manager lazily and injects the
 * fragment at most once, from whichever of onAttach(Activity) or onAttach(Context) comes first.
 */
public abstract class FragmentDriverShiftsHiltFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Read once from the host context when componentContext is built. getContext() uses it whenever
     * super.getContext() is null.
     */
    private boolean getContextDisabled;
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    FragmentDriverShiftsHiltFragment() {
        super();
    }

    FragmentDriverShiftsHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Wraps the host context once, on the first attach
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
  public Context getContext() {
        // Returns null while super.getContext() is null, unless the flag is set. Otherwise it wraps lazily
        // and returns the wrapper.
        if (super.getContext() == null && !getContextDisabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field and the lock ensure createComponentManager
        // runs at most once across threads.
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
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
  public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached to a different activity than the one it was first wrapped for.
        ContextWrapper wrappedContext = componentContext;
    // The check runs before wrapping, so the first attach always passes because componentContext
    // is null. Later attaches must yield the same activity from findActivity(...).
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    inject();
  }

    protected void inject() {
        // The flag is set before injecting and never cleared here, so repeated onAttach(Activity) or onAttach(Context) calls
        // inject only once.
        if (!injected) {
            injected = true;
            ((FragmentDriverShiftsComponent) generatedComponent()).inject((FragmentDriverShifts) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
  public void onAttach(Context context) {
        super.onAttach(context);
    initializeComponentContext();
    inject();
  }

    @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over the context from createContextWrapper(...), so inflated views see that context
        // and not the original.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
  public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
