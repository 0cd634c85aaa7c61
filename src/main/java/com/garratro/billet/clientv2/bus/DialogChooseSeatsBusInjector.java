/*
 * Declares a Hilt entry point installed in the fragment component; the component implements inject
 * to fill DialogChooseSeatsBus's fields.
 */
package com.garratro.billet.clientv2.bus;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = DialogChooseSeatsBus.class
)
public interface DialogChooseSeatsBusInjector {
  void inject(DialogChooseSeatsBus busComponent);
}
