/*
 * Hilt entry point installed in the fragment component; HiltDialogDebtsBase casts the component to
 * it and calls inject to fill DialogDebts fields.
 */
package com.garratro.billet.clientv2.debts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DialogDebts.class
)
public interface DialogDebtsComponent {
  void inject(DialogDebts dialogDebts);
}
