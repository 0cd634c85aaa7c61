/*
 * Entry point in Hilt's FragmentComponent whose injectStore method fills the dependencies of a
 * FragmentBusStore instance.
 */
package com.garratro.billet.clientv2.bus;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FragmentBusStore.class
)
public interface BusStoreInjector {
    void injectStore(FragmentBusStore fragment);
}
