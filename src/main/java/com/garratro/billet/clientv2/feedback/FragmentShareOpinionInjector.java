package com.garratro.billet.clientv2.feedback;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

import r4.e_2;

/**
 * Hilt_FragmentShareOpinion.inject() casts its component to this type, so the fragment's fields
 * can only be filled through this method.
 */
@a_2(
        topLevelClass = FragmentShareOpinion.class
)
@e_2
@InstallIn({c_2.class})
public interface FragmentShareOpinionInjector {
    void injectFragmentShareOpinion(FragmentShareOpinion fragment);
}
