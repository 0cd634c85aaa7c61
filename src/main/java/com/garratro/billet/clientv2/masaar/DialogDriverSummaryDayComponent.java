/*
 * Declares the entry point through which the FragmentComponent fills the injected fields of an
 * existing DialogDriverSummaryDay instance.
 */
package com.garratro.billet.clientv2.masaar;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogDriverSummaryDay.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DialogDriverSummaryDayComponent {
  void inject(DialogDriverSummaryDay dialogDriverSummaryDay);
}
