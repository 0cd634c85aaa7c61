package com.garratro.billet.clientv2.masaar.cards;

import app.hilt.c_2;

@dagger.hilt.e_2(c_2.class)
@p4.a_2(
    topLevelClass = DialogEditCardMasaar.class
)
@r4.e_2
public interface DialogEditCardComponent {
  /**
   * Fills the fragment's injected fields. DialogEditCardHiltBase.inject calls it at most once per
   * instance.
   */
  void inject(DialogEditCardMasaar fragment);
}
