package com.garratro.billet.commonlib;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for FragmentEnrollFinpay. Injection casts the value it gets for this instance to
 * FragmentEnrollFinpay, so only that class should extend this one.
 */
public abstract class Hilt_FragmentEnrollFinpay extends Fragment implements GeneratedComponentManagerHolder {
  // Keep reference to initialized contextWrapper, which can be used to pass Context to child views
  // of the Fragment.
  private ContextWrapper contextWrapper;

  /**
   * Can become true only inside initializeContext. It lets getContext keep handing out the old
   * wrapper after the host context is gone, when FragmentGetContextFix reports the fix disabled.
   */
  private boolean hasParentContext;

  // Marked as volatile to maintain memory consistency beyond synchronized read check.
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * A private lock, so no outside code can hold it and stall creation of the component manager.
   */
  private final Object componentManagerLock = new Object();

  // True if has been injected already, false otherwise.
  private boolean injected = false;

  Hilt_FragmentEnrollFinpay() {
    super();
  }

  Hilt_FragmentEnrollFinpay(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs its body only once per instance. After that the first wrapper is kept, even if the
   * fragment later attaches to another host.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context, return null unless the flag says to keep the old wrapper. That flag is
    // only true after the wrapper has been built.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  /**
   * Gets the backing component manager containing the generated component instance for the
   * Fragment.
   *
   * @return the {@link FragmentComponentManager} containing the generated component to be
   *     used for field injection.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation. The unlocked read is why the field is volatile, and the second
    // check inside the lock stops two threads from each building a manager.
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
   * Creates an instance of the {@link FragmentComponentManager} that is responsible for
   * managing the generated component.
   *
   * <p>This method can be overridden if a custom component manager is needed.
   *
   * @return the newly created component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On a repeat attach the existing wrapper must resolve to this same activity. A fragment
    // retained across activities would otherwise keep a wrapper bound to the old one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContext();
    injectIfNecessary();
  }

  /**
   * Injects the Fragment if necessary.
   */
  protected void injectIfNecessary() {
    // The flag is set before injecting, so the Context and Activity attach paths inject only once.
    // If injection throws, it is not retried.
    if (!injected) {
      injected = true;
      FragmentEnrollFinpayInjector injector = (FragmentEnrollFinpayInjector) generatedComponent();
      FragmentEnrollFinpay fragment = (FragmentEnrollFinpay) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.injectFragment(fragment);
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a fragment-bound wrapper, so views inflated here get this
    // fragment's context instead of the bare host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory in as the fallback for ViewModels that Hilt does not create.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
