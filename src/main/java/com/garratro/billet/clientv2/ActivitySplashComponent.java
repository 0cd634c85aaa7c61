package com.garratro.billet.clientv2;

import dagger.hilt.e_2;

import app.hilt.a_2;

/**
 * Declares the single injection entry point for ActivitySplash instances.
 */
@e_2(a_2.class)
@p4.a_2(
    topLevelClass = ActivitySplash.class
)
@r4.e_2
public interface ActivitySplashComponent {
  void inject(ActivitySplash activity);
}
