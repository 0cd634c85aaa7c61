package com.garratro.billet.clientv2.train;

import dagger.hilt.e_2;

import p4.a_2;

@r4.e_2
@e_2(h4.c_2.class)
@a_2(
        topLevelClass = DialogPassengers.class
)
public interface TrainFragmentEntryPoint {
    /**
     * Injection entry point for DialogPassengers, the class also named as topLevelClass.
     */
    void injectTrainScreen(DialogPassengers trainScreen);
}
