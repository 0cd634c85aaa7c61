/*
 * Entry point installed in FragmentComponent through which the fragment component injects a
 * ReviewTicketsBus; HiltReviewTicketsFragment casts its component to this type.
 */
package com.garratro.billet.clientv2.bus;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ReviewTicketsBus.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ReviewTicketsBusComponent {
  void inject(ReviewTicketsBus reviewTicketsBus);
}
