/*
 * Fragment-component entry point; TrainStoreFragmentBase casts its generated component to this
 * type and calls it to inject a FragmentTrainStore.
 */
package com.garratro.billet.clientv2.train;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FragmentTrainStore.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface FragmentTrainStoreInjector {
  void injectFragmentTrainStore(FragmentTrainStore fragmentStore);
}
