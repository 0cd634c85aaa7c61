/*
 * Hilt entry point, installed in FragmentComponent, whose single inject method fills the injected
 * fields of a DialogReviewTickets created elsewhere.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = DialogReviewTickets.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogReviewTicketsComponent {
  void inject(DialogReviewTickets dialogReviewTickets);
}
