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
 * Hilt base for DialogCities. Injection casts the value it gets for this instance to DialogCities,
 * so only that dialog should extend this class.
 */
public abstract class Hilt_DialogCities extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  // Keep reference to initialized contextWrapper, which can be used to pass Context to child views
  // of the Fragment.
  private ContextWrapper contextWrapper;

  /**
   * Becomes true only inside initializeContext. It keeps getContext returning the wrapper after
   * detach when FragmentGetContextFix reports the fix disabled.
   */
  private boolean hasParentContext;

  // Marked as volatile to maintain memory consistency beyond synchronized read check.
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * A private monitor, so outside code cannot hold it and delay building the component manager.
   */
  private final Object componentManagerLock = new Object();

  // True if has been injected already, false otherwise.
  private boolean injected = false;

  Hilt_DialogCities() {
    super();
  }

  Hilt_DialogCities(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Builds the wrapper once. Later attaches reuse it rather than wrapping the new host context.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a host context this returns null, unless the flag keeps the earlier wrapper. The
    // flag is only true once that wrapper has been built.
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
    // Double-checked creation. The volatile field makes the unlocked read see a fully built
    // manager, and the locked recheck stops a second one from being made.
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
    // A repeat attach must match the activity behind the existing wrapper. Reattaching to a
    // different activity is rejected with the retained-fragment message.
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
    // Marking injected first means the two onAttach overloads inject just once. If injection fails
    // it is not retried on the next attach.
    if (!injected) {
      injected = true;
      DialogCitiesInjector injector = (DialogCitiesInjector) generatedComponent();
      DialogCities fragment = (DialogCities) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.injectDialogCities(fragment);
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
    // Views inflated by this dialog get a fragment-bound wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the superclass factory as the fallback for ViewModels that Hilt does not handle.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
