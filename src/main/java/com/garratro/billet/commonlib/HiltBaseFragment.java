/*
 * Gives fragments Hilt injection. On attach it wraps the host context in a Hilt context wrapper
 * and then injects once through FragmentBaseInjector, with this fragment cast to
 * FragmentCheckToken. getContext and the layout inflater both hand out Hilt-wrapped contexts, so
 * views inflated here see this fragment's component. The wrapper is made once and kept, which is
 * why attaching to a different activity fails a precondition; the component manager is made lazily
 * under a lock.
 */
package com.garratro.billet.commonlib;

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
 * Base fragment that wraps its context for Hilt and injects its members when attached.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManagerHolder
{

    private ContextWrapper wrappedContext;
    private boolean isHiltContext;
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;


    HiltBaseFragment() {}

    HiltBaseFragment(int contentLayoutId)
    {
        super(contentLayoutId);
    }

    private void ensureContext()
    {
        if (wrappedContext == null)
        {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores the result of the context-fix flag check; getContext uses it to decide what
            // to return after detach.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null. With the flag false, callers then get null;
        // with it true, they keep getting the wrapper from the earlier attach.
        if (super.getContext() == null && !isHiltContext)
            return null;
        ensureContext();
        return wrappedContext;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null)
            synchronized (componentManagerLock)
            {
                if (componentManagerCache == null)
                    componentManagerCache = createComponentManager();
            }
        return componentManagerCache;
    }

    /**
     * Override this method to change the {@link FragmentComponentManager} for this fragment.
     */
    protected FragmentComponentManager createComponentManager()
    {
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper wrapper = wrappedContext;
        // On the first attach the wrapper is still null and the check passes. A later attach must
        // find the same activity, or IllegalStateException is thrown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    /**
     * Injects the members once; called from the onAttach methods.
     */
    protected void inject() {
        // Both onAttach overrides call this, and Fragment.onAttach(Context) itself calls
        // onAttach(Activity) when there is a host activity, so the flag stops a second injection.
        if (!injected)
        {
            injected = true;
            ((FragmentBaseInjector) generatedComponent()).inject((FragmentCheckToken) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a Hilt wrapper, so views inflated through it get a context tied
        // to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models in this fragment can be built through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
