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
 * Hilt base for FragmentLicense. Injection casts the value it gets for this instance to
 * FragmentLicense, so only that class should extend this one.
 */
public abstract class Hilt_FragmentLicense extends Fragment implements GeneratedComponentManagerHolder {
  // Keep reference to initialized contextWrapper, which can be used to pass Context to child views
  // of the Fragment.
  private ContextWrapper contextWrapper;

  /**
   * Set only together with contextWrapper. When true, getContext returns the existing wrapper even
   * after the host context has gone.
   */
  private boolean hasParentContext;

  // Marked as volatile to maintain memory consistency beyond synchronized read check.
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * A private lock object, so no code outside this class can synchronize on it and block manager
   * creation.
   */
  private final Object componentManagerLock = new Object();

  // True if has been injected already, false otherwise.
  private boolean injected = false;

  Hilt_FragmentLicense() {
    super();
  }

  Hilt_FragmentLicense(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Idempotent: once contextWrapper is set, later calls keep it, whatever host the fragment is
   * attached to next.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach or after detach, return null unless the fix flag asks to keep the wrapper.
    // That flag is true only once the wrapper exists.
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
    // The first null check avoids locking once the manager exists, which is why the field is
    // volatile. The second check prevents two managers being built.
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
    // A repeat attach must come from the same activity the existing wrapper resolves to. The
    // message makes clear that retained Hilt fragments are not supported.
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
    // The flag goes true before inject runs, so calls arriving through both onAttach overloads
    // inject once. A failed injection is not attempted again.
    if (!injected) {
      injected = true;
      FragmentLicenseInjector injector = (FragmentLicenseInjector) generatedComponent();
      FragmentLicense fragment = (FragmentLicense) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.injectFragmentLicense(fragment);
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
    // Inflated views get a wrapper bound to this fragment instead of the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the fallback for ViewModels outside Hilt.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
