package com.garratro.billet.clientv2.train;

import dagger.hilt.e_2;

import p4.a_2;

/**
 * The generated component is cast to this interface when TrainResultFragmentBase injects
 * DialogTrainResult.
 */
@a_2(
    topLevelClass = DialogTrainResult.class
)
@r4.e_2
@e_2(h4.c_2.class)
public interface DialogTrainResultInjector {
  void injectDialogTrainResult(DialogTrainResult dialogStore);
}
