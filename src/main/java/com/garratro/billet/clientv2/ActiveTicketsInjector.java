/*
 * Declares, for the fragment-level Hilt component, the method that fills the injected fields of an
 * existing FragmentActiveTickets instance.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = FragmentActiveTickets.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ActiveTicketsInjector {
  void inject(FragmentActiveTickets fragmentActiveTickets);
}
