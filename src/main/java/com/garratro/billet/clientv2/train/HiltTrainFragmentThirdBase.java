package com.garratro.billet.clientv2.train;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.fragment.app.o_2;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import r4.f_2;

/**
 * Abstract fragment base that injects itself as a SeatSelectDialog through
 * DialogSelectClassInjector on the first attach. getContext returns the wrapped componentContext.
 */
public abstract class HiltTrainFragmentThirdBase extends o_2 implements r4.d_2 {
    private ContextWrapper componentContext;

    private volatile g_2 componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean disableGetContextFix;
    private boolean hasInjected = false;

    HiltTrainFragmentThirdBase() {
    }

    HiltTrainFragmentThirdBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs once. Later attaches reuse the wrapper made from the first host context.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, as a plain fragment would, unless disableGetContextFix
        // was set by an earlier initContext.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    @L_2
    @i_2
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach must come from the same activity. A retained fragment reattached to a
        // new activity fails this check.
        ContextWrapper wrapper = componentContext;
        f_2.d(
                wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initContext();
        injectIfNeeded();
    }

    @Override
    @i_2
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.A0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final g_2 componentManager() {
        // Double-checked locking. The volatile field publishes the instance built under the lock,
        // so createComponentManager runs at most once.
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

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting and never cleared, so repeated attaches never inject
        // twice.
        if (!hasInjected) {
            hasInjected = true;
            // The cast fails unless the component implements DialogSelectClassInjector, and the
            // fragment must be a SeatSelectDialog.
            DialogSelectClassInjector dialogSelectClassInjector = (DialogSelectClassInjector) generatedComponent();
            dialogSelectClassInjector.injectDialogSelectClass((SeatSelectDialog) r4.i_2.a(this));
        }
    }
}
