package com.garratro.billet.clientv2.extbalance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.L_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;
import r4.i_2;

/**
 * Base for FragmentAccountExternal. It wraps the host context and injects fields once the fragment
 * is attached.
 */
public abstract class BaseHiltFragment extends Fragment implements d_2 {


    private ContextWrapper contextWrapper;
    private boolean contextFromParent;

    private volatile g_2 componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BaseHiltFragment() {
    }

    BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }


    /**
     * Built only on first use, from the host context at that time. Later calls keep that first
     * wrapper.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            contextFromParent = a_2.a(super.getContext());
        }
    }


    @Override
    public Context getContext() {
        // Before attach the host context is null. Null is then returned unless contextFromParent
        // was set by an earlier ensureContext.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final g_2 componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Creates a {@link g_2}.
     * <p>
     * <p>Override this method if a custom {g_2} is needed for this entity.
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    @L_2
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checks that any existing wrapper belongs to this same activity, so a fragment reattached
        // to a different activity is caught.
        f_2.d(
                contextWrapper == null
                        || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    protected void inject() {
        // Both onAttach overloads call this. The flag keeps injection to a single run per
        // instance.
        if (!injected) {
            injected = true;
            HiltFragmentInjector injector = (HiltFragmentInjector) generatedComponent();
            injector.injectFragment((FragmentAccountExternal) i_2.a(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the context returned by g_2.c, not the plain host
        // context.
        return result.cloneInContext(g_2.c(result, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }
}
