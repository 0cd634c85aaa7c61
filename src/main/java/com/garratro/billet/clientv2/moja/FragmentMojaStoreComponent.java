package com.garratro.billet.clientv2.moja;

import app.hilt.c_2;

@dagger.hilt.e_2(c_2.class)
@p4.a_2(
    topLevelClass = TicketSearchFragment.class
)
@r4.e_2
public interface FragmentMojaStoreComponent {
  /**
   * HiltFragment casts its component to this type to inject TicketSearchFragment.
   */
  void inject(TicketSearchFragment injectedFragment);
}
