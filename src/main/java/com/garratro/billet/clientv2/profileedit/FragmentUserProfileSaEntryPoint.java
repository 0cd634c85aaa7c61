package com.garratro.billet.clientv2.profileedit;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

import r4.e_2;

@InstallIn(c_2.class)
@a_2(topLevelClass = FragmentUserProfileSa.class)
@e_2
public interface FragmentUserProfileSaEntryPoint {
    /**
     * Component contract through which FragmentUserProfileSa receives its dependency fields.
     */
    void inject(FragmentUserProfileSa fragmentUserProfileSa);
}
