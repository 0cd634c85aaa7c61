package com.garratro.billet.clientv2.maps.poi;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = ContentPoi.class
)
@GeneratedEntryPoint
public interface ContentPoiComponent {
  /**
   * Sets ContentPoi's injected fields. It is installed in SingletonComponent, so it draws on
   * singleton-scoped bindings.
   */
  void inject(ContentPoi contentPoi);
}
