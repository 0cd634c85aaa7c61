/*
 * Declares a Hilt entry point, installed in the fragment component, whose injectFragment method
 * injects the members of the fragment class named in its annotation.
 */
package com.garratro.billet.commonlib;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentEnrollFinpay.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FragmentEnrollFinpayInjector {
  void injectFragment(FragmentEnrollFinpay fragmentEnrollFinpay);
}
