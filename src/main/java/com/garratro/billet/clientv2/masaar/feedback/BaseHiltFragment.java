/*
 * Adds Hilt field injection to a dialog fragment whose concrete class is DialogFeedback. On the
 * first onAttach, the host context is wrapped and inject() fills the subclass's fields once. The
 * fields come from a fragment component that a lazily created FragmentComponentManager supplies.
 * getContext() returns the same wrapper, and onGetLayoutInflater clones the inflater around its
 * own wrapper, so code and views under the fragment resolve from that component. The default
 * ViewModel factory is routed through Hilt's fragment factory, layered over the one the superclass
 * supplies.
 */
package com.garratro.billet.clientv2.masaar.feedback;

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

public abstract class BaseHiltFragment extends DialogFragment
        implements GeneratedComponentManagerHolder {

    BaseHiltFragment() {
        super();
    }

    BaseHiltFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Set once, on the first attach or getContext() call, and never reset. Any later attach must therefore
     * come from the same activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is first built. While it is false, getContext()
     * returns null whenever the fragment has no host, even if a wrapper is still held.
     */
    private boolean getContextFixDisabled;
    /**
     * Written once under componentManagerLock. volatile lets the unlocked read in
     * componentManager() see a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Once true it stays true, so detaching and re-attaching this instance does not inject the
     * fields a second time.
     */
    private boolean injected = false;

    // Wraps the host context once so the fragment's component can be resolved from it.
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                    this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is false, so this
        // returns null instead of wrapping a null context.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach is allowed only with the activity the existing wrapper came from,
        // because the wrapper and the injected fields are never rebuilt. Any other activity makes
        // checkState throw IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload does no activity check. initContextWrapper does nothing when a wrapper
        // already exists.
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper around the inflater itself, so views inflated here
        // reach this fragment's component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first test skips locking once the manager exists. The second test, under the lock,
        // stops two racing threads from each creating a manager.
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
     * Subclasses may override this to supply another manager. componentManager() calls it at most
     * once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The component must implement FeedbackFragmentComponent and this object must be a
        // DialogFeedback. Otherwise the casts throw ClassCastException on the first attach.
        if (!injected) {
            injected = true;
            ((FeedbackFragmentComponent) generatedComponent()).inject((DialogFeedback) UnsafeCasts.unsafeCast(this));
        }
    }
}
