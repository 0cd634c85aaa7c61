/*
 * Entry point installed in Hilt's FragmentComponent; Hilt_FragmentFeedback casts its component to
 * this interface and calls injectFragmentFeedback to fill a FeedbackFragment's fields.
 */
package com.garratro.billet.clientv2.feedback;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = FeedbackFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FragmentFeedbackInjector {
    void injectFragmentFeedback(FeedbackFragment fragment);
}
