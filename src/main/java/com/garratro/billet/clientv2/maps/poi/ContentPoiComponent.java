package com.garratro.billet.clientv2.maps.poi;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = ContentPoi.class
)
@GeneratedEntryPoint
public interface ContentPoiComponent {
  /**
   * Sets ContentPoi's injected fields. It is installed in FragmentComponent, so it draws on
   * fragment-scoped bindings and those of its parent components.
   */
  void inject(ContentPoi contentPoi);
}
