package com.garratro.billet.commonlib.authentication;

import dagger.hilt.InstallIn;

/**
 * Entry point the component uses to inject the fields of DialogCities.
 */
@InstallIn(h4.c_2.class)
@p4.a_2(topLevelClass = DialogCities.class)
@r4.e_2
public interface DialogCitiesInjector {
  void injectDialogCities(DialogCities dialogCities);
}
