/*
 * Entry point installed in Hilt's FragmentComponent; Hilt_FragmentShareOpinion casts its component
 * to this interface and calls injectFragmentShareOpinion to fill that fragment's fields.
 */
package com.garratro.billet.clientv2.feedback;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = FragmentShareOpinion.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FragmentShareOpinionInjector {
    void injectFragmentShareOpinion(FragmentShareOpinion fragment);
}
