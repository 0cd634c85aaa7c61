package com.garratro.billet.clientv2.finder.service_list;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(c_2.class)
@p4.a_2(
    topLevelClass = FragmentServiceStart.class
)
@r4.e_2
public interface FragmentServiceStartInjector {
  /**
   * Cast target in HiltFragmentServiceStart.inject(); the component must provide this method.
   */
  void injectFragmentServiceStart(FragmentServiceStart fragmentServiceStart);
}
