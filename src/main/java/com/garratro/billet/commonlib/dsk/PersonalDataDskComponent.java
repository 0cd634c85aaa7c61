/*
 * Fragment-scoped Hilt entry point. HiltBaseFragment casts its component to this interface and
 * calls inject to fill a PersonalDataFragment.
 */
package com.garratro.billet.commonlib.dsk;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PersonalDataFragment.class
)
public interface PersonalDataDskComponent {
  void inject(PersonalDataFragment unused);
}
