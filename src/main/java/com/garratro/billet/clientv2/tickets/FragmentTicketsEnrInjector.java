package com.garratro.billet.clientv2.tickets;

import dagger.hilt.e_2;

import app.hilt.c_2;

/**
 * Member injection entry point for FragmentTicketsEnr, called from
 * HiltTicketsFragment.injectIfNeeded.
 */
@e_2(c_2.class)
@p4.a_2(topLevelClass = FragmentTicketsEnr.class)
@r4.e_2
public interface FragmentTicketsEnrInjector {
  void inject(FragmentTicketsEnr fragmentTicketsEnr);
}
