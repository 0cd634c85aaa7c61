package com.garratro.billet.commonlib.number;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

import r4.e_2;

/**
 * NumberFragmentBase casts its generated component to this type before injecting.
 */
@InstallIn(c_2.class)
@a_2(
    topLevelClass = NumberFragment.class )
@e_2
public interface NumberFragmentComponent {
   void inject( NumberFragment numberFragment );
}
