package com.garratro.billet.clientv2.masaar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.A0_2;

import dagger.hilt.android.internal.managers.g_2;

import r4.d_2;
import r4.f_2;

/**
 * Base for FragmentActivitiesMasaar. It wraps the context once, lazily creates a single component
 * manager, and injects that fragment only once.
 */
public abstract class BaseHiltSupportFragment extends q_2 implements d_2 {
  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private volatile g_2 componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseHiltSupportFragment() {
    super();
  }

  BaseHiltSupportFragment(int layoutRes) {
    super(layoutRes);
  }
  
  /**
   * Builds the wrapper on first need only. Both the wrapper and the hasHiltContext value read then
   * stay fixed afterwards.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.J8(), this);
      hasHiltContext = dagger.hilt.android.flags.a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    // Returns null only when super.J8() is null and hasHiltContext is false. With the flag set,
    // the existing wrapper is returned regardless.
    if (super.J8() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final g_2 componentManager() {
    // Double-checked creation: volatile publishes a fully built manager, and componentLock lets
    // only one thread create it.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the manager that holds this fragment's generated component.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * Checks that an existing context wrapper was built for the same activity, then injects.
   */
  @Override
  @L_2
  @i_2
  public void S9(Activity activity) {
    super.S9(activity);
    // Holds when no wrapper exists, or when the wrapper belongs to this same activity. Attaching
    // to another activity fails with the message.
    f_2.d(
        contextWrapper == null || g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    injectIfNecessary();
  }

  /**
   * Injects the dependencies for this Fragment.
   */
  protected void injectIfNecessary() {
    // The flag is set first, so a second attach never injects again. The value from r4.i_2.a(this)
    // must be a FragmentActivitiesMasaar, or the cast throws.
    if (!injected) {
      injected = true;
      ((FragmentActivitiesMasaarComponent) generatedComponent()).inject((FragmentActivitiesMasaar) r4.i_2.a(this));
    }
  }

  /**
   * Wraps the given context and injects the dependencies once.
   */
  @Override
  @i_2
  public void T9(Context context) {
    super.T9(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  // Clones the inflater onto the component-aware context.
  @Override
  public LayoutInflater fa(Bundle savedInstanceState) {
    LayoutInflater inflater = super.fa(savedInstanceState);
    // Inflation through this fragment uses the context from g_2.c(inflater, this).
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public A0_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
