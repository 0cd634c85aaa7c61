package com.garratro.billet.commonlib.number;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

import r4.e_2;

/**
 * FragmentNumberSaBase casts its generated component to this type, so the component must implement
 * it.
 */
@InstallIn(c_2.class)
@a_2(
    topLevelClass = FragmentNumberSa.class )
@e_2
public interface FragmentNumberSaComponent {
   void inject( FragmentNumberSa fragmentNumberSa );
}
