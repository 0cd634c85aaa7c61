/*
 * Hilt entry point in the fragment component whose inject method InjectableTopupFragment calls,
 * after a cast, to fill a TopupDialog's fields.
 */
package com.garratro.billet.clientv2.topup;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TopupDialog.class
)
@GeneratedEntryPoint
public interface DialogTopup8Component {
  void inject(TopupDialog dialog);
}
