package com.garratro.billet.clientv2.train;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.fragment.app.q_2;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import r4.f_2;

// Hilt base class that injects FragmentTrainStore once it is attached
public abstract class TrainStoreFragmentBase extends q_2 implements r4.d_2 {
  /**
   * Volatile so the first null check in componentManager needs no lock to see a finished instance.
   */
  private volatile g_2 componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean hasInjected = false;

  TrainStoreFragmentBase() {
    super();
  }

  TrainStoreFragmentBase(int resId) {
    super(resId);
  }

  @Override
  public final g_2 componentManager() {
    // Checked again under the lock so two racing threads still create only one instance.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }


  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  private void initializeComponentContext() {
    // Runs its body once. The wrapper and flag keep their first values for the fragment's
    // lifetime.
    if (componentContext == null) {
      componentContext = g_2.b(super.J8(), this);
      disableGetContextFix = a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    // Until the flag is set during initialization, a null base context gives null rather than a
    // wrapper.
    if (super.J8() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @L_2
  @i_2
  @Override
  public void S9(Activity activity) {
    super.S9(activity);
    // Null only before the first initialization, so this check applies only to repeat attaches.
    final ContextWrapper cw = componentContext;
    f_2.d(cw == null || g_2.d(cw) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained.");
    initializeComponentContext();
    // Safe to reach from both attach overrides, because hasInjected limits injection to one run.
    injectOnce();
  }



  protected void injectOnce() {
    if (!hasInjected) {
      // Flagged before the injection runs, so a failed injection is not attempted again.
      hasInjected = true;
      final FragmentTrainStoreInjector injector = (FragmentTrainStoreInjector) generatedComponent();
      final FragmentTrainStore castElement = (FragmentTrainStore) r4.i_2.a(this);
      injector.injectFragmentTrainStore(castElement);
    }
  }

  @i_2
  @Override
  public void T9(Context context) {
    super.T9(context);
    initializeComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater fa(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.fa(savedInstanceState);
    return localInflater.cloneInContext(g_2.c(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.A0_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b( this, super.getDefaultViewModelProviderFactory());
  }


}
