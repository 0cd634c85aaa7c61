package com.garratro.billet.commonlib;

import dagger.hilt.InstalledIn;

import app.hilt.FragmentComponent;

import p4.OriginatingElement;

import r4.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentEnrollFinpay.class
)
@GeneratedEntryPoint
@InstalledIn({FragmentComponent.class})
public interface FragmentEnrollFinpayInjector {
  // Installed in the fragment component, which implements this method to inject
  // FragmentEnrollFinpay's fields.
  void injectFragment(FragmentEnrollFinpay fragmentEnrollFinpay);
}
