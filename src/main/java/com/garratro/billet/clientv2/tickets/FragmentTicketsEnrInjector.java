/*
 * Entry point in FragmentComponent. HiltTicketsFragment.injectIfNeeded casts its component to this
 * type and injects itself as FragmentTicketsEnr.
 */
package com.garratro.billet.clientv2.tickets;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = FragmentTicketsEnr.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentTicketsEnrInjector {
  void inject(FragmentTicketsEnr fragmentTicketsEnr);
}
