package com.garratro.billet.clientv2.maps.poi;

import dagger.hilt.InstallIn;

import app.hilt.SingletonComponent;

import codegen.OriginatingElement;

import generated.GeneratedEntryPoint;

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
