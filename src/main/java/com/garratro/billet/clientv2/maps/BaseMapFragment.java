/*
 * Attaches Hilt to a fragment that is a ContentMapStd. It keeps one context wrapper for the
 * fragment's life and creates its FragmentComponentManager once, under a lock. Injection runs once
 * through ContentMapStdMembersInjector, from whichever onAttach overload comes first. getContext,
 * the layout inflater and the ViewModel factory return Hilt's versions of those objects.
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
 * Injects ContentMapStd once, on whichever of onAttach(Activity) or onAttach(Context) runs first.
 */
public abstract class BaseMapFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {
	private ContextWrapper componentContext;
	/**
	 * Published through volatile; assigned only inside the synchronized block in componentManager.
	 */
	private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;

	private final Object componentLock = new Object();

	/**
	 * Holds the value read from the first host context, and is false before that.
	 */
	private boolean hiltFlag;
	/**
	 * Set on the first injection and never cleared, even when the fragment re-attaches.
	 */
	private boolean injected = false;


	BaseMapFragment() {
		super();
	}

	BaseMapFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void ensureContext() {
		if (componentContext == null) {
			// The wrapper is built once; later calls keep it even if super.getContext() changes.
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
		// Lock-free on the fast path. The second null check under componentLock keeps a racing
		// thread from replacing a manager that has already been built.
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
	 * Overridable hook; componentManager calls it only while the cache is empty.
	 */
	protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}

	@MainThread
	@CallSuper
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContext runs, so a null value means no earlier attach.
        ContextWrapper wrapper = this.componentContext;
        // Holds on first attach, or when FragmentComponentManager.findActivity(wrapper) is this same activity. It runs before
        // ensureContext, which never replaces an existing wrapper.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }


	/**
	 * injected is flipped before the injector call. A second onAttach overload therefore finds it
	 * true and skips.
	 */
	protected void injectIfNeeded() {
		if (! injected) {
			injected = true;
			((ContentMapStdMembersInjector) generatedComponent()).injectContentMapStd((ContentMapStd) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}
	/**
	 * Runs the same two steps as onAttach(Activity) without the activity check; both are no-ops
	 * once done.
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
		// A fresh wrapper is built around the inflater on each call, so views inflated through it
		// get Hilt's context rather than the host's.
		return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	/**
	 * Forces componentManager to exist, creating it on first use.
	 */
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/**
	 * The superclass default factory is passed to Hilt's fragment factory as the delegate.
	 */
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
