package com.garratro.billet.clientv2.enr;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

@InstallIn(c_2.class)
@r4.e_2
@a_2(
    topLevelClass = DialogUserSuggestionEnr.class
)
public abstract interface DialogUserSuggestionEnrEntryPoint {
  /**
   * The dialog base casts its generated component to this type to call inject.
   */
  abstract void inject(DialogUserSuggestionEnr paramDialogUserSuggestionEnr);
}
