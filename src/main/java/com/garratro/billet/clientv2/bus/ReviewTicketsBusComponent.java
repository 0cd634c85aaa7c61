package com.garratro.billet.clientv2.bus;

import dagger.hilt.e_2;

import app.hilt.c_2;

@e_2(c_2.class)
@p4.a_2(
    topLevelClass = ReviewTicketsBus.class
)
@r4.e_2
public interface ReviewTicketsBusComponent {
  /**
   * Injects a ReviewTicketsBus; the fragment base casts its component to this interface.
   */
  void inject(ReviewTicketsBus reviewTicketsBus);
}
