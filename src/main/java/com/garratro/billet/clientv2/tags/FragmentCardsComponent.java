package com.garratro.billet.clientv2.tags;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import app.hilt.c_2;

@InstallIn(c_2.class)
@OriginatingElement(
    topLevelClass = FragmentCards.class
)
@r4.e_2
public interface FragmentCardsComponent {
  void inject(FragmentCards injectedInstance);
}
