package com.garratro.billet.commonlib.authentication;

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

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for FragmentChooseAccount. Injection casts the value it gets for this instance to that
 * class, so only it should extend this base.
 */
public abstract class HiltChooseAccountFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  // Keep reference to initialized contextWrapper, which can be used to pass Context to child views
  // of the Fragment.
  private ContextWrapper contextWrapper;

  /**
   * Can only turn true inside initializeContext. It lets getContext return the stored wrapper
   * after detach when the fix is reported disabled.
   */
  private boolean hasParentContext;

  // Marked as volatile to maintain memory consistency beyond synchronized read check.
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * A private lock object, so no outside code can synchronize on it and stall creation of the
   * component manager.
   */
  private final Object componentManagerLock = new Object();

  // True if has been injected already, false otherwise.
  private boolean injected = false;

  HiltChooseAccountFragment() {
    super();
  }

  HiltChooseAccountFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Does work only while contextWrapper is null, so the first host's wrapper is kept for the life
   * of the instance.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach or after detach, unless the flag keeps the old wrapper. The flag
    // is set only once the wrapper exists.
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
    // Double-checked creation. The volatile field covers the unlocked read, and the inner check
    // keeps it to one manager even under concurrent calls.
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
    // A repeat attach must be to the same activity the stored wrapper resolves to. Retaining this
    // fragment across activities fails here with the given message.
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
    // A failed injection is not retried.
    if (!injected) {
      injected = true;
      ChooseAccountInjector injector = (ChooseAccountInjector) generatedComponent();
      FragmentChooseAccount fragment = (FragmentChooseAccount) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.inject(fragment);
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
    // Inflated views get a wrapper bound to this fragment rather than the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory remains the fallback for ViewModels that Hilt does not provide.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
