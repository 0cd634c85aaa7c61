/*
 * Entry point in the fragment component through which HiltFragment injects the fields of a
 * TicketSearchFragment.
 */
package com.garratro.billet.clientv2.moja;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = TicketSearchFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentMojaStoreComponent {
  void inject(TicketSearchFragment injectedFragment);
}
