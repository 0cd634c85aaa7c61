package com.garratro.billet.clientv2.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The Hilt EntryPoint for injecting members into the {@link ActivityWidgetConfig}, installed into
 * {@link ActivityComponent}.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ActivityWidgetConfig.class)
@GeneratedEntryPoint
public interface ActivityWidgetConfigInjector {
  void inject(ActivityWidgetConfig activityWidgetConfig);
}
