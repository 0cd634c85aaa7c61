package com.garratro.billet.clientv2.maps;

import p4.a_2;

/**
 * Hilt members-injection entry point that fills ContentTripPlan's injected fields.
 */
@r4.e_2
@dagger.hilt.InstallIn(h4.c_2.class)
@a_2(
    topLevelClass = ContentTripPlan.class
)
public interface ContentTripPlanMembersInjector {
  void injectContentTripPlan(ContentTripPlan contentTripPlan);
}
