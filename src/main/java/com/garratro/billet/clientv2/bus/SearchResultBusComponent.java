package com.garratro.billet.clientv2.bus;

import dagger.hilt.e_2;

import app.hilt.c_2;

@e_2(c_2.class)
@p4.a_2(
    topLevelClass = DialogSearchResultBus.class
)
@r4.e_2
public interface SearchResultBusComponent {
  /**
   * Target of the cast in HiltSearchResultFragment's injection step.
   */
  void inject(DialogSearchResultBus dialogSearchResultBus);
}
