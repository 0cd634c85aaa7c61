package com.garratro.billet.clientv2.trips;

import p4.a_2;

@dagger.hilt.e_2(h4.c_2.class)
@a_2(
    topLevelClass = DialogEventDetails.class
)
@r4.e_2
public interface DialogEventDetailsInjector {
  /**
   * Called through a cast in HiltBottomSheetDialogFragment to inject DialogEventDetails.
   */
  void injectDialogEventDetails(DialogEventDetails dialogEventDetails);
}
