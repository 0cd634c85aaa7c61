package com.garratro.billet.clientv2.train;

import dagger.hilt.e_2;

import p4.a_2;

/**
 * TrainStoreFragmentBase casts the generated component to this interface to inject
 * FragmentTrainStore.
 */
@a_2(
    topLevelClass = FragmentTrainStore.class
)
@r4.e_2
@e_2(h4.c_2.class)
public interface FragmentTrainStoreInjector {
  void injectFragmentTrainStore(FragmentTrainStore fragmentStore);
}
