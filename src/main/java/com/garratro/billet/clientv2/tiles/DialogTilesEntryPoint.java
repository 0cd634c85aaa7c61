/*
 * Fragment-scoped Hilt entry point whose one method has the generated component inject the fields
 * of a FragmentTiles instance.
 */
package com.garratro.billet.clientv2.tiles;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Entry point that injects {@link FragmentTiles}.
 */
@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FragmentTiles.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogTilesEntryPoint {
  void inject(FragmentTiles fragmentProfile);
}
