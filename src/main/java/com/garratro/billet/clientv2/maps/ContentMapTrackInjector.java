package com.garratro.billet.clientv2.maps;

import p4.a_2;

@a_2(
    topLevelClass = ContentMapTrack.class
)
@dagger.hilt.e_2(h4.c_2.class)
@r4.e_2
public interface ContentMapTrackInjector {
  /**
   * BaseContentMapTrackFragment casts its generated component to this type to call this method.
   */
  void injectContentMapTrack(ContentMapTrack contentMapTrack);
}
