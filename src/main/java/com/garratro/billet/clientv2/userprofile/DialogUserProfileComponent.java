package com.garratro.billet.clientv2.userprofile;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

import r4.e_2;

@InstallIn(c_2.class)
@a_2(
    topLevelClass = UserProfileDialog.class
)
@e_2
public interface DialogUserProfileComponent {
  /**
   * Sets the injected fields of an already constructed UserProfileDialog.
   */
  void inject(UserProfileDialog userProfileDialog);
}
