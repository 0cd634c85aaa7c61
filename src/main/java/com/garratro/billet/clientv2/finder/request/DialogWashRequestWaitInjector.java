package com.garratro.billet.clientv2.finder.request;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(c_2.class)
@p4.a_2(
    topLevelClass = DialogWashRequestWait.class
)
@r4.e_2
public interface DialogWashRequestWaitInjector {
  /**
   * Cast target in HiltDialogWashRequestWait.inject(); the component must provide this method.
   */
  void injectDialogWashRequestWait(DialogWashRequestWait dialogWashRequestWait);
}
