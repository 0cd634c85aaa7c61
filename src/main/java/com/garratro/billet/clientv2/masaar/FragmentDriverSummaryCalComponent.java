package com.garratro.billet.clientv2.masaar;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = DriverSummaryCalFragment.class
)
@GeneratedEntryPoint
public interface FragmentDriverSummaryCalComponent {
  /**
   * Sets DriverSummaryCalFragment's injected fields. It is installed in SingletonComponent, so it
   * draws on singleton-scoped bindings.
   */
  void inject(DriverSummaryCalFragment fragmentDriverSummaryCal);
}
