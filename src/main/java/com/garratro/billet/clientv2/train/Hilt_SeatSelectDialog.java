/*
 * Injects a SeatSelectDialog, the required concrete class, through the DialogSelectClassInjector
 * interface of the fragment component. The first attach wraps the host context in a
 * fragment-component wrapper and then calls injectIfNeeded, which obtains the component from a
 * FragmentComponentManager created lazily under componentLock. The overridden getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory expose that wrapper and Hilt's view
 * model factory to the subclass. Nothing is injected before onAttach.
 */
package com.garratro.billet.clientv2.train;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SeatSelectDialog extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Holds the wrapper from the first attach for the life of the instance; getContext hands it
     * out.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean disableGetContextFix;
    private boolean hasInjected = false;

    Hilt_SeatSelectDialog() {
    }

    Hilt_SeatSelectDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // null comes back only while the host context is null and the fix flag is false, which
        // holds before the first attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Accepts a first attach or a re-attach to the same activity; any other activity fails the
        // check because the wrapper is kept.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initContext();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Injection has usually happened already inside super.onAttach(context), which calls
        // onAttach(Activity) when an activity hosts this fragment.
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance==null) {
            Object localOwnerManager;
            localOwnerManager = componentLock;
            synchronized (localOwnerManager) {
                if (componentManagerInstance==null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        // Protected so a subclass may supply its own manager; componentManager calls this at most
        // once per instance.
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!hasInjected) {
            // The flag flips first, so a second call, even one made while injection is running,
            // returns at once.
            hasInjected = true;
            DialogSelectClassInjector dialogSelectClassInjector = (DialogSelectClassInjector) generatedComponent();
            // Fails with ClassCastException when the runtime class is not SeatSelectDialog.
            dialogSelectClassInjector.injectDialogSelectClass((SeatSelectDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
