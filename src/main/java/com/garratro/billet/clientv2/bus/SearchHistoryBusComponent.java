/*
 * Entry point installed in FragmentComponent through which the fragment component injects a
 * DialogSearchHistoryBus; HiltSearchHistoryDialog casts its component to it.
 */
package com.garratro.billet.clientv2.bus;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogSearchHistoryBus.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SearchHistoryBusComponent {
  void inject(DialogSearchHistoryBus dialogSearchHistoryBus);
}
