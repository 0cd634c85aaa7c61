package com.garratro.billet.clientv2;

import dagger.hilt.e_2;

import app.hilt.c_2;

import p4.a_2;

/**
 * Declares the single injection entry point for FragmentProfiles instances.
 */
@e_2(c_2.class)
@a_2(
    topLevelClass = FragmentProfiles.class
)
@r4.e_2
public interface FragmentProfilesComponent {
  void inject(FragmentProfiles profilesList);
}
