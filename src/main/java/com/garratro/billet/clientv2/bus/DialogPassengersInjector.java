package com.garratro.billet.clientv2.bus;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(c_2.class)
@r4.e_2
@p4.a_2(
    topLevelClass = DialogPassengersBus.class
)
public interface DialogPassengersInjector {
    /**
     * Called from BusDialogFragmentBase at most once per fragment, behind its injected flag.
     */
    void injectDialog(DialogPassengersBus fragment);
}
