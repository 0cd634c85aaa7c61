package com.garratro.billet.clientv2.maps;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Injects DialogTripPlan once, on whichever of onAttach(Activity) or onAttach(Context) runs first.
 */
public abstract class BaseMapBottomSheetFragment extends DialogFragment implements GeneratedComponentManagerHolder {
	private ContextWrapper componentContext;
	private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
	private boolean hiltFlag;
	private final Object componentLock = new Object();
	private boolean injected = false;

	BaseMapBottomSheetFragment() {
		super();
	}

	BaseMapBottomSheetFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void ensureContext() {
		if (componentContext == null) {
			// Built once. Later calls keep this wrapper and hiltFlag even if super.getContext() changes.
			componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			hiltFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Returns null only when super.getContext() is null and hiltFlag is unset. Otherwise the wrapper
		// is created on demand.
		if (super.getContext() == null && !hiltFlag) {
			return null;
		}
		ensureContext();
		return componentContext;
	}

	@MainThread
	@CallSuper
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Holds on first attach, or when FragmentComponentManager.findActivity(componentContext) is this activity. Checked before
		// ensureContext, which keeps any existing wrapper.
		Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		injectIfNeeded();
	}

	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContext();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through the returned inflater get the context from FragmentComponentManager.createContextWrapper rather than the
		// original.
		return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
		// Double-checked with a volatile field: the unlocked read sees a complete manager, and the
		// lock keeps it to one instance.
		if (componentManagerCache == null) {
			synchronized (componentLock) {
				if (componentManagerCache == null) {
					componentManagerCache = createComponentManager();
				}
			}
		}
		return componentManagerCache;
	}

	protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}

	protected void injectIfNeeded() {
		if (! injected) {
			// Set first, so a second attach or a failed injection does not run it again.
			injected = true;
			((DialogTripPlanMembersInjector) generatedComponent()).injectDialogTripPlan((DialogTripPlan) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}
}
