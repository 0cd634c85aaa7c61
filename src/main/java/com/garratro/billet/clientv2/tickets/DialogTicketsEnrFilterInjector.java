package com.garratro.billet.clientv2.tickets;

import dagger.hilt.e_2;

import app.hilt.c_2;

/**
 * Member injection entry point for DialogTicketsEnrFilter, called from
 * HiltTicketsActivity.injectIfNeeded.
 */
@e_2(c_2.class)
@p4.a_2(topLevelClass = DialogTicketsEnrFilter.class)
@r4.e_2
public interface DialogTicketsEnrFilterInjector {
  void inject(DialogTicketsEnrFilter dialogTicketsEnrFilter);
}
