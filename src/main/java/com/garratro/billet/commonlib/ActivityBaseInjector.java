package com.garratro.billet.commonlib;

import dagger.hilt.InstalledIn;

import app.hilt.ActivityComponent;

import p4.OriginatingElement;

import r4.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActivityBase.class
)
@GeneratedEntryPoint
@InstalledIn({ActivityComponent.class})
public interface ActivityBaseInjector {
  // Hilt's activity component implements this method to fill ActivityBase's injected fields.
  void inject(ActivityBase activityBase);
}
