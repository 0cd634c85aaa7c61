/*
 * Entry point installed in the fragment component; TrainResultFragmentBase casts its generated
 * component to it to inject a DialogTrainResult.
 */
package com.garratro.billet.clientv2.train;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DialogTrainResult.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface DialogTrainResultInjector {
  void injectDialogTrainResult(DialogTrainResult dialogStore);
}
