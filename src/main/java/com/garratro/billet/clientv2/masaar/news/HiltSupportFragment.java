/*
 * Base class that connects an androidx Fragment to Hilt and injects it as a FragmentNewsMasaar
 * through the FragmentInjector entry point. Each onAttach override calls super, builds a
 * ContextWrapper around the attached context, then injects. The generated component used for
 * injection comes from a FragmentComponentManager created lazily with double-checked locking.
 * getContext and onGetLayoutInflater return wrapped contexts bound to the fragment component, and
 * the default ViewModel factory is routed through Hilt's fragment factory.
 */
package com.garratro.billet.clientv2.masaar.news;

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

/**
 * Base for FragmentNewsMasaar. inject() casts the result of dagger.hilt.internal.UnsafeCasts.unsafeCast(this) to that class.
 */
public abstract class HiltSupportFragment extends Fragment
        implements GeneratedComponentManagerHolder {
    /**
     * Created once, on the first attach or on a getContext call made while attached, then reused
     * for the fragment's lifetime.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix flag value read when the wrapper is built; when true,
     * getContext still returns the wrapper after detach.
     */
    private boolean hasBaseContext;
    /**
     * volatile so that a thread passing the unlocked null check never sees a partly constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject() run only once, even though both onAttach overrides call it.
     */
    private boolean injected = false;

    HiltSupportFragment() {
        super();
    }

    @SuppressWarnings("unused")
    HiltSupportFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily create the ContextWrapper
    @Override
    public Context getContext() {
        // Returns null while detached, unless the flag captured in hasBaseContext says to keep
        // handing out the existing wrapper.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's fragment factory as the fallback, so Hilt can
        // create the ViewModels requested from this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // First check avoids locking once the manager exists; the second, under the lock, keeps
        // two racing threads from creating two managers.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Overridable hook that componentManager invokes at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a retained fragment is reattached to a different activity, since the cached
        // wrapper would stay bound to the old one.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Must follow super.onAttach, because the wrapper wraps super.getContext(), which is null
        // until the fragment is attached.
        initContextWrapper();
        inject();
    }

    // Injects the fragment's members only once.
    protected void inject() {
        // Set before the component call, so an injection that throws is not retried on a later
        // attach.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject(((FragmentNewsMasaar) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a clone of the base inflater whose context is wrapped with this
        // fragment's component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
