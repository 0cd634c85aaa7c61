package com.garratro.billet.commonlib.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base whose injection casts the value it gets for this instance to HiltInjectorE. Only that
 * class should extend this one, or the cast fails at attach.
 */
public abstract class Hilt_DialogUrl extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  // Keep reference to initialized contextWrapper, which can be used to pass Context to child views
  // of the Fragment.
  private ContextWrapper contextWrapper;

  /**
   * Only ever set inside initializeContext. When true, getContext keeps returning the stored
   * wrapper after the host context is gone.
   */
  private boolean hasParentContext;

  // Marked as volatile to maintain memory consistency beyond synchronized read check.
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * A private monitor, so no outside code can lock on it and block component manager creation.
   */
  private final Object componentManagerLock = new Object();

  // True if has been injected already, false otherwise.
  private boolean injected = false;

  Hilt_DialogUrl() {
    super();
  }

  Hilt_DialogUrl(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Creates the wrapper only on the first call. A later attach to a different host keeps the
   * original wrapper.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, return null unless the flag says to keep the wrapper. The flag is
    // never true before the wrapper exists.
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
    // Double-checked lazy creation. Volatile makes the unlocked read reliable, and the recheck
    // under the lock prevents building two managers.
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
    // A repeat attach must come from the activity the stored wrapper belongs to. Moving a retained
    // instance to another activity is refused here.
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
    // injected flips before injection, so both attach overloads inject just once. A throw during
    // injection leaves the fragment uninjected and never retried.
    if (!injected) {
      injected = true;
      DialogUrlInjector injector = (DialogUrlInjector) generatedComponent();
      DialogUrl fragment = (DialogUrl) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.injectDialogUrl(fragment);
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
    // Clones the inflater over a fragment-bound wrapper, so inflated views get this fragment's
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory over as the fallback for ViewModels that Hilt does not create.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
