package com.garratro.billet.clientv2.masaar;

import dagger.hilt.InstallIn;

import app.hilt.SingletonComponent;

import codegen.OriginatingElement;

import generated.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = FragmentDriverSummary.class
)
@GeneratedEntryPoint
public interface FragmentDriverSummaryComponent {
  /**
   * Sets FragmentDriverSummary's injected fields. It is installed in SingletonComponent, so it
   * draws on singleton-scoped bindings.
   */
  void inject(FragmentDriverSummary fragmentDriverSummary);
}
