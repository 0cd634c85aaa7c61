package com.garratro.billet.clientv2;

import dagger.hilt.e_2;

import q4.a_2;

/**
 * Declares the single injection entry point for the AppMain instance.
 */
@e_2(a_2.class)
@p4.a_2(
    topLevelClass = AppMain.class
)
@r4.e_2
public interface AppMainComponent {
  void inject(AppMain appMain);
}
