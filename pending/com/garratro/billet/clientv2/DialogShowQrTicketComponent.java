package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = DialogShowQrTicket.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogShowQrTicketComponent {
  /**
   * Receives an existing DialogShowQrTicket and returns nothing; it never creates one.
   */
  void inject(DialogShowQrTicket dialogShowQrTicket);
}
