package com.garratro.billet.clientv2.qr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for ContentDisplayQrPayment. It wraps the fragment's context, creates its component lazily,
 * and injects fields once on attach.
 */
public abstract class HiltQrPaymentFragment extends Fragment
        implements GeneratedComponentManagerHolder {
    private ContextWrapper wrappedContext;
    // when set, getContext() returns the wrapper even while the base context is null
    private boolean contextInjected;

    HiltQrPaymentFragment() {
        super();
    }

    HiltQrPaymentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Built only once. Later calls keep the first wrapper, so onAttach(Activity) fails fast when a later attach
     * does not match it.
     */
    private void ensureContextWrapper() {
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first wrap, and without the flag, this returns null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return wrappedContext;
    }

    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();

    /**
     * Gets the generated {@link FragmentComponentManager} associated with this fragment.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. volatile makes a manager built on one thread fully visible to
        // others, and the lock ensures only one is created.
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
     * Creates an instance of this fragment's {@link FragmentComponentManager}.
     *
     * <p>This is typically not called directly. It is called by {@link #componentManager()} to
     * retrieve the instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper, so the check applies to a wrapper left by an earlier
        // attach.
        ContextWrapper wrappedContext = this.wrappedContext;
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * Injects the fragment if it hasn't been injected yet.
     */
    protected void injectIfNeeded() {
        // Set before injecting, so onAttach(Activity) and onAttach(Context) both calling this inject only once. If injection
        // throws, the flag stays set and there is no retry.
        if (!injected) {
            injected = true;
            ((ContentDisplayQrPaymentComponent) generatedComponent())
                    .injectContentDisplayQrPayment((ContentDisplayQrPayment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto the context FragmentComponentManager.createContextWrapper returns instead of using the parent's
        // inflater as is.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
