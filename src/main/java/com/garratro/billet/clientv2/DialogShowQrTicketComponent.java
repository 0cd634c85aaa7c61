package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

@InstallIn(c_2.class)
@a_2(
        topLevelClass = DialogShowQrTicket.class
)
@r4.e_2
public interface DialogShowQrTicketComponent {
  /**
   * Receives an existing DialogShowQrTicket and returns nothing; it never creates one.
   */
  void inject(DialogShowQrTicket dialogShowQrTicket);
}
