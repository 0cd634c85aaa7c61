/*
 * Sets up a fragment as a Hilt-aware ContentMapTrack. Both onAttach overloads run ensureContext
 * and then injectIfNeeded. ensureContext builds one context wrapper around the host context and
 * keeps it. injectIfNeeded takes the component from a lazily made FragmentComponentManager and
 * hands this fragment to ContentMapTrackInjector. getContext, the layout inflater and the default
 * ViewModel factory hand out Hilt's versions instead of the plain framework ones. Subclasses must
 * be ContentMapTrack instances, since the injection casts this to that type.
 */
package com.garratro.billet.clientv2.maps;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Injects ContentMapTrack once, on whichever of onAttach(Activity) or onAttach(Context) runs first.
 */
public abstract class BaseContentMapTrackFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {
	private ContextWrapper componentContext;
	/**
	 * volatile, so the unlocked first read in componentManager sees a fully built manager. It is
	 * written once, under componentLock.
	 */
	private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;

	private final Object componentLock = new Object();

	/**
	 * Stays false until ensureContext first runs. getContext reads it only when the host context
	 * is null.
	 */
	private boolean hiltFlag;
	/**
	 * Never reset, so a fragment that detaches and attaches again is not injected a second time.
	 */
	private boolean injected = false;


	BaseContentMapTrackFragment() {
		super();
	}

	BaseContentMapTrackFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**
	 * Nothing clears componentContext, so only the first call creates a wrapper. A later attach
	 * reuses it.
	 */
	private void ensureContext() {
		if (componentContext == null) {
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

	@Override
	public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
		// Double-checked locking: later calls skip the lock, and the inner check stops two racing
		// threads from each building a manager.
		if (componentManagerCache == null) {
			synchronized (componentLock) {
				if (componentManagerCache == null) {
					componentManagerCache = createComponentManager();
				}
			}
		}
		return componentManagerCache;
	}

	/**
	 * Subclasses may override this; componentManager calls it at most once per instance.
	 */
	protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}

	@MainThread
	@CallSuper
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null snapshot here means this is the first attach.
        ContextWrapper wrapper = this.componentContext;
        // Holds on first attach, or when FragmentComponentManager.findActivity(wrapper) is this same activity. Checked before
        // ensureContext, which keeps any existing wrapper.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }


	/**
	 * Either onAttach overload may call this; the flag makes only the first call inject.
	 */
	protected void injectIfNeeded() {
		if (! injected) {
			injected = true;
			((ContentMapTrackInjector) generatedComponent()).injectContentMapTrack((ContentMapTrack) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}
	/**
	 * No activity check here; ensureContext does nothing if onAttach(Activity) already built the
	 * wrapper.
	 */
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
		// Views inflated through the returned inflater get the context from FragmentComponentManager.createContextWrapper, not the
		// original.
		return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	/**
	 * The first call, here or from injectIfNeeded, creates the manager.
	 */
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/**
	 * Hilt's fragment factory receives the superclass default factory as its delegate.
	 */
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
