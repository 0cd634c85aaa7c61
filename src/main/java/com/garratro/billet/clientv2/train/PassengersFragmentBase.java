package com.garratro.billet.clientv2.train;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;
import androidx.fragment.app.o_2;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

import r4.f_2;

// Hilt base class that injects DialogPassengers once it is attached
public abstract class PassengersFragmentBase extends o_2 implements r4.d_2 {
  /**
   * Volatile so componentManager's first, unlocked check sees a fully constructed instance.
   */
  private volatile g_2 componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;
  private boolean disableGetContextFix;

  private boolean hasInjected = false;

  PassengersFragmentBase() {
    super();
  }

  PassengersFragmentBase(int resId) {
    super(resId);
  }

  @Override
  public final g_2 componentManager() {
    // Double-checked locking: the instance is created once, and later reads skip synchronization.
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

  /**
   * Init context component once.
   */
  private void initializeComponentContext() {
    // Built once. Later base-context changes do not rebuild the wrapper or reread the flag.
    if(componentContext == null){
      componentContext = g_2.b(
              super.J8(),this);
      disableGetContextFix = a_2.a(super.J8());
    }
  }

  @Override
  public Context J8() {
    // Before initialization the flag is false, so a null base context returns null.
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
    // Null only before the first initialization, so later attaches are checked against it.
    final ContextWrapper cw = componentContext;
    f_2.d(cw == null || g_2.d(cw) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained.");

    initializeComponentContext();
    // hasInjected keeps a second attach path from injecting twice.
    injectOnce();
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
    return localInflater.cloneInContext(
            g_2.c(
                    localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.A0_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectOnce() {
    if (!hasInjected) {
      // Set before the injection call, so a throwing injection is not retried.
      hasInjected = true;
      ((TrainScreenInjector) (generatedComponent())).injectTrainScreen(
              (DialogPassengers) r4.i_2.a(this));
    }
  }
}
