/*
 * Hilt entry point in the fragment component; its inject method fills the injected fields of a
 * FragmentWithdrawYemen instance.
 */
package com.garratro.billet.clientv2.driver;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentWithdrawYemen.class
)
public interface FragmentWithdrawYemenComponent {
  void inject(FragmentWithdrawYemen fragmentWithdrawYemen);
}
