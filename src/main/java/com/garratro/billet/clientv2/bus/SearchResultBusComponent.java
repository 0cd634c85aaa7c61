/*
 * Entry point installed in FragmentComponent through which the fragment component injects a
 * DialogSearchResultBus; HiltSearchResultFragment casts its component to it.
 */
package com.garratro.billet.clientv2.bus;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogSearchResultBus.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SearchResultBusComponent {
  void inject(DialogSearchResultBus dialogSearchResultBus);
}
