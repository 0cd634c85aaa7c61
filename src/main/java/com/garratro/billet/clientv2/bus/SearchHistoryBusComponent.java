package com.garratro.billet.clientv2.bus;

import dagger.hilt.e_2;

import app.hilt.c_2;

@e_2(c_2.class)
@p4.a_2(
    topLevelClass = DialogSearchHistoryBus.class
)
@r4.e_2
public interface SearchHistoryBusComponent {
  /**
   * Target of the cast in HiltSearchHistoryDialog's injection step.
   */
  void inject(DialogSearchHistoryBus dialogSearchHistoryBus);
}
