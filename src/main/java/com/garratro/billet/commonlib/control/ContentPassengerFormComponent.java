package com.garratro.billet.commonlib.control;

import dagger.hilt.InstallIn;

import p4.a_2;

@a_2(
    topLevelClass = ContentPassengerForm.class
)
@r4.e_2
@InstallIn(h4.c_2.class)
public interface ContentPassengerFormComponent {
    /**
     * Callers pass the view whose config and settings fields get filled.
     */
    void inject(ContentPassengerForm injectedView);
}
