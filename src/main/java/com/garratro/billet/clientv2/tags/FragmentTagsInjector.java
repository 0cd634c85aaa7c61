package com.garratro.billet.clientv2.tags;

import dagger.hilt.e_2;

import app.hilt.c_2;

import p4.a_2;

/**
 * Declares the member injection entry point for DialogDisplayCard.
 */
@e_2(c_2.class)
@a_2(topLevelClass = DialogDisplayCard.class)
@r4.e_2
public interface FragmentTagsInjector {
  void inject(DialogDisplayCard dialogDisplayCard);
}
