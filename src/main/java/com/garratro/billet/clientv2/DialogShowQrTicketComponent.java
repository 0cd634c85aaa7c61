package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = QrTicketFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogShowQrTicketComponent {
  /**
   * Receives an existing QrTicketFragment and returns nothing; it never creates one.
   */
  void inject(QrTicketFragment dialogShowQrTicket);
}
