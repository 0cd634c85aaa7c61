/*
 * Entry point in FragmentComponent. HiltTicketsActivity.injectIfNeeded casts its component to this
 * type and injects itself as DialogTicketsEnrFilter.
 */
package com.garratro.billet.clientv2.tickets;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DialogTicketsEnrFilter.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogTicketsEnrFilterInjector {
  void inject(DialogTicketsEnrFilter dialogTicketsEnrFilter);
}
