package com.garratro.billet.commonlib.pin;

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
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A convenience base class for Hilt-configured Fragments with Hilt support for getting injected services as well as the type
 * of the dagger component.
 */
public abstract class Hilt_FragmentChoosePinAjman extends Fragment implements GeneratedComponentManagerHolder {


  private ContextWrapper contextWrapper;

  private boolean contextHandlingDisabled;

  /**
   * Volatile, so a manager published through double-checked locking is seen fully built by other
   * threads.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();
  /**
   * Stops the second of the two onAttach callbacks from injecting again.
   */
  private boolean injected = false;

  /**
   * @see Fragment#Fragment()
   */
  Hilt_FragmentChoosePinAjman() {
    super();
  }

  /**
   * @see Fragment#Fragment(int)
   */
  Hilt_FragmentChoosePinAjman(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Created only once. Later calls keep the first wrapper and flag even if the base context
   * changes.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      contextHandlingDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a base context there is nothing to wrap, unless the getContext fix is disabled.
    if (super.getContext() == null && !contextHandlingDisabled) {
      return null;
    }

    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Returns the component manager for this fragment, creating it on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates a {@link FragmentComponentManager}.
   *
   * <p>Override this method to return a custom component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // A fragment re-attached to a different activity would keep a component bound to the old one,
    // so that case fails at once.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectOnce();
  }

  protected void injectOnce() {
    if (!this.injected) {
      // Set before injecting, so a re-entrant call does nothing. If injection throws, it is not
      // retried.
      this.injected = true;
      // The component must implement PinFragmentInjector and the concrete subclass must be
      // FragmentChoosePinAjman, or these casts throw.
      PinFragmentInjector injector = (PinFragmentInjector) generatedComponent();
      FragmentChoosePinAjman castedFragment = UnsafeCasts.unsafeCast(this);

      injector.inject(castedFragment);
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context tied to this fragment, so they can reach the fragment
    // component.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
        superLayoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models registered with Hilt come from the component. Other classes fall back to the
    // default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
