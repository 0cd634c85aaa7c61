/*
 * Hilt entry point in the activity component; calling inject on it fills the injected fields of an
 * ActivitySplash.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ActivitySplash.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ActivitySplashComponent {
  void inject(ActivitySplash activity);
}
