package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

@InstallIn(c_2.class)
@a_2(
        topLevelClass = DialogReviewTickets.class
)
@r4.e_2
public interface DialogReviewTicketsComponent {
  /**
   * Receives an already created dialog and returns nothing; it never builds one.
   */
  void inject(DialogReviewTickets dialogReviewTickets);
}
