/*
 * Entry point on the fragment component, which HiltBottomSheetDialogFragment casts to in order to
 * inject a DialogEventDetails instance.
 */
package com.garratro.billet.clientv2.trips;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DialogEventDetails.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogEventDetailsInjector {
  void injectDialogEventDetails(DialogEventDetails dialogEventDetails);
}
