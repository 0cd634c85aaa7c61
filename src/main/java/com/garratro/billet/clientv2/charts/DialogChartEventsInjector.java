/*
 * Declares a Hilt entry point installed in the fragment component, through which the component
 * fills DialogChartEvents' injected fields.
 */
package com.garratro.billet.clientv2.charts;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = DialogChartEvents.class
)
public interface DialogChartEventsInjector {
  void inject(DialogChartEvents busComponent);
}
