/*
 * Declares the entry point, installed in Hilt's FragmentComponent, that BaseHiltFragment casts its
 * component to when it injects a DialogFeedback's fields on first attach.
 */
package com.garratro.billet.clientv2.masaar.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = DialogFeedback.class
)
@GeneratedEntryPoint
public interface FeedbackFragmentComponent {
    void inject(DialogFeedback fragment);
}
