/*
 * Base fragment that wires Hilt injection into the fragment lifecycle. On attach it wraps the host
 * context and injects fields once through the fragment component. After that it serves the wrapped
 * context to getContext and to layout inflation, so lookups made from this fragment resolve
 * through Hilt. The component manager is created lazily and shared by all later component lookups.
 */
package com.garratro.billet.commonlib.dsk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * injectIfNeeded casts this to PersonalDataFragment, so that class is the only subclass that
 * can be attached. The constructors are package-private.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created once by ensureContextWrapper and then kept. On a later attach, onAttach(Activity)
     * checks that it still belongs to the same activity.
     */
    private ContextWrapper hiltContext;
    private boolean hasHiltContext;
    /**
     * volatile together with componentManagerLock gives double-checked locking, so concurrent
     * callers of componentManager all see a single FragmentComponentManager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltBaseFragment() {
    }

    HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured together with the wrapper. When true, getContext keeps returning the
            // wrapper even after super.getContext() becomes null.
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is false, so null is
        // returned and no wrapper is built around a null context.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.hiltContext;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to a different activity, because the kept wrapper and injected
        // objects are bound to the first one.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before inject. onAttach(Context) and onAttach(Activity) can both run
            // for one attach, and this keeps injection to a single pass.
            this.injected = true;
            ((PersonalDataDskComponent) generatedComponent()).inject((PersonalDataFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper, so views inflated by this fragment see the
        // fragment component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models receive their dependencies, while other
        // view models fall back to the wrapped factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
