package com.garratro.billet.clientv2.bus;

import dagger.hilt.InstallIn;

import app.hilt.c_2;
import p4.a_2;
import r4.e_2;

@e_2
@InstallIn(c_2.class)
@a_2(
        topLevelClass = FragmentActiveTicketsBus.class
)
public interface FragmentActiveTicketsBusInjector {
  /**
   * Member-injection entry point that sets fields on an instance created elsewhere.
   */
  void inject(FragmentActiveTicketsBus busComponent);
}
