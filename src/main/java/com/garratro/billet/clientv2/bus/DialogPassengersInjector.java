/*
 * Entry point in FragmentComponent; BusDialogFragmentBase casts the fragment component to it to
 * inject a DialogPassengersBus.
 */
package com.garratro.billet.clientv2.bus;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogPassengersBus.class
)
public interface DialogPassengersInjector {
    void injectDialog(DialogPassengersBus fragment);
}
