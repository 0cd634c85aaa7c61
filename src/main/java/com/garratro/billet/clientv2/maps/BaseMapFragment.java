package com.garratro.billet.clientv2.maps;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.lifecycle.A0_2;

import dagger.hilt.android.flags.a_2;

import r4.d_2;
import r4.f_2;

/**
 * Injects ContentMapStd once, on whichever of S9 or T9 runs first.
 */
public abstract class BaseMapFragment extends androidx.fragment.app.q_2 implements d_2 {
	private ContextWrapper componentContext;
	private volatile dagger.hilt.android.internal.managers.g_2 componentManagerCache;

	private final Object componentLock = new Object();

	private boolean hiltFlag;
	private boolean injected = false;


	BaseMapFragment() {
		super();
	}

	BaseMapFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void ensureContext() {
		if (componentContext == null) {
			// The wrapper is built once; later calls keep it even if super.J8() changes.
			componentContext = dagger.hilt.android.internal.managers.g_2.b(super.J8(), this);
			hiltFlag = a_2.a(super.J8());
		}
	}

	@Override
	public Context J8() {
		// Returns null only when super.J8() is null and hiltFlag is unset. Otherwise the wrapper
		// is created on demand.
		if (super.J8() == null && !hiltFlag) {
			return null;
		}
		ensureContext();
		return componentContext;
	}

	@Override
	public final dagger.hilt.android.internal.managers.g_2 componentManager() {
		// Double-checked: the volatile field lets the unlocked read see a fully built manager, and
		// the lock keeps it to one instance.
		if (componentManagerCache == null) {
			synchronized (componentLock) {
				if (componentManagerCache == null) {
					componentManagerCache = createComponentManager();
				}
			}
		}
		return componentManagerCache;
	}

	protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
		return new dagger.hilt.android.internal.managers.g_2(this);
	}

	@L_2
	@i_2
	@Override
    public void S9(Activity activity) {
        super.S9(activity);
        ContextWrapper wrapper = this.componentContext;
        // Holds on first attach, or when g_2.d(wrapper) is this same activity. It runs before
        // ensureContext, which never replaces an existing wrapper.
        f_2.d(wrapper == null || dagger.hilt.android.internal.managers.g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }


	protected void injectIfNeeded() {
		if (! injected) {
			// Set before the call, so a later attach or a throwing injection never injects again.
			injected = true;
			((ContentMapStdMembersInjector) generatedComponent()).injectContentMapStd((ContentMapStd) r4.i_2.a(this));
		}
	}
	@i_2
	@Override
	public void T9(Context context) {
		super.T9(context);
		ensureContext();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater fa(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.fa(savedInstanceState);
		return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.g_2.c(layoutInflater, this));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public A0_2.c_2 getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
	}
}
