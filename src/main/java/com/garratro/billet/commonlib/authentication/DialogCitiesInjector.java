/*
 * Declares the fragment-component Hilt entry point whose single method injects the fields of a
 * DialogCities instance.
 */
package com.garratro.billet.commonlib.authentication;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DialogCities.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogCitiesInjector {
  void injectDialogCities(DialogCities dialogCities);
}
