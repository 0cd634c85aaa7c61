package com.garratro.billet.clientv2.masaar.cards;

import app.hilt.c_2;

@dagger.hilt.e_2(c_2.class)
@p4.a_2(
    topLevelClass = FragmentCardsMasaar.class
)
@r4.e_2
public interface FragmentCardsComponent {
  /**
   * Fills the fragment's injected fields. FragmentCardsHiltBase.inject calls this.
   */
  void inject(FragmentCardsMasaar fragment);
}
