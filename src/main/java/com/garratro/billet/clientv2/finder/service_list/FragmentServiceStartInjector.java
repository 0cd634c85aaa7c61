/*
 * Declares the entry point the fragment component implements to inject a ServiceListFragment;
 * HiltFragmentServiceStart.inject casts its component to this interface and calls it.
 */
package com.garratro.billet.clientv2.finder.service_list;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ServiceListFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentServiceStartInjector {
  void injectFragmentServiceStart(ServiceListFragment fragmentServiceStart);
}
