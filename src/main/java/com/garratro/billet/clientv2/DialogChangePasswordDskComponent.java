package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

@InstallIn(c_2.class)
@a_2(
        topLevelClass = DialogChangePasswordDsk.class
)
@r4.e_2
public interface DialogChangePasswordDskComponent {
  /**
   * Receives an existing DialogChangePasswordDsk and returns nothing.
   */
  void inject(DialogChangePasswordDsk dialogChangePasswordDsk);
}
