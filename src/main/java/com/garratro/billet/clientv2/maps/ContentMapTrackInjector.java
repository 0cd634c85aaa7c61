/*
 * Hilt entry point, installed in the fragment component, through which the base fragment injects a
 * ContentMapTrack.
 */
package com.garratro.billet.clientv2.maps;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ContentMapTrack.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ContentMapTrackInjector {
  void injectContentMapTrack(ContentMapTrack contentMapTrack);
}
