/*
 * Injects ActivitySplash's fields at most once. The constructor registers a listener that calls
 * inject() once a context exists, and inject() reaches ActivitySplashComponent through this
 * activity's component holder.
 */
package com.garratro.billet.clientv2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garratro.billet.commonlib.ActivityBase;

public abstract class BaseActivitySplash extends ActivityBase {
  private boolean injected = false;

  BaseActivitySplash() {
    this.registerInjectListener();
  }

  // Injects the activity once a context becomes available
  private void registerInjectListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        BaseActivitySplash.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so every later call does nothing, even after a failed
    // first attempt. The casts require this object to be an ActivitySplash and a component holder.
    if(!this.injected) {
      this.injected = true;
      ((ActivitySplashComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((ActivitySplash) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
