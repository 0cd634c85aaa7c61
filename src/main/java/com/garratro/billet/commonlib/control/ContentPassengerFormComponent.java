/*
 * Hilt entry point, installed in the fragment component, through which a ContentPassengerForm
 * receives its injected members via inject.
 */
package com.garratro.billet.commonlib.control;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ContentPassengerForm.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface ContentPassengerFormComponent {
    void inject(ContentPassengerForm injectedView);
}
