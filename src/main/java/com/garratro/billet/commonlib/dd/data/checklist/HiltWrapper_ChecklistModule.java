/*
 * Includes ChecklistModule, so its bindings enter the fragment and ViewModel components named
 * below.
 */
package com.garratro.billet.commonlib.dd.data.checklist;

import dagger.hilt.InstallIn;

import dagger.Module;

import dagger.hilt.android.components.ViewModelComponent;

@Module(
    includes = ChecklistModule.class
)
@InstallIn( {
    dagger.hilt.android.components.FragmentComponent.class,
    ViewModelComponent.class
})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ChecklistModule.class
)
public final class HiltWrapper_ChecklistModule {
}
