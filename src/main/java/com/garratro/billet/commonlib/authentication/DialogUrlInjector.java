package com.garratro.billet.commonlib.authentication;

import dagger.hilt.InstallIn;

/**
 * Entry point the component uses to inject the fields of DialogUrl.
 */
@InstallIn(h4.c_2.class)
@p4.a_2(topLevelClass = DialogUrl.class)
@r4.e_2
public interface DialogUrlInjector {
  void injectDialogUrl(DialogUrl dialogUrl);
}
