/*
 * Declares the contract on the Hilt FragmentComponent through which a FragmentFeedbackSa instance
 * receives its dependency fields.
 */
package com.garratro.billet.clientv2.profileedit;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FragmentFeedbackSa.class)
@GeneratedEntryPoint
public interface FragmentFeedbackSaEntryPoint {
    void inject(FragmentFeedbackSa fragmentFeedbackSa);
}
