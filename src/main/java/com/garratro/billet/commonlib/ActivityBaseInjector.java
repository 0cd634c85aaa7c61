/*
 * Declares a Hilt entry point, installed in the activity component, whose single method injects
 * the members of an ActivityBase.
 */
package com.garratro.billet.commonlib;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActivityBase.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ActivityBaseInjector {
  void inject(ActivityBase activityBase);
}
