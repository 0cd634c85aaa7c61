/*
 * Hilt entry point in the fragment component with a single method that injects an ErrorFragment's
 * fields.
 */
package com.garratro.billet.commonlib;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ErrorFragment.class
)
@GeneratedEntryPoint
public interface FragmentStartErrorInjector {
  void injectErrorFragment(ErrorFragment errorFragment);
}
