/*
 * Entry point installed in FragmentComponent, used to inject the dependencies of a
 * TicketsBusFragment through injectTickets.
 */
package com.garratro.billet.clientv2.bus;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
        topLevelClass = TicketsBusFragment.class
)
public interface TicketsBusInjector {
    void injectTickets(TicketsBusFragment fragment);
}
