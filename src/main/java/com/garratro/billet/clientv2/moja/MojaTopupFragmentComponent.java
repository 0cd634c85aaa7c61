/*
 * Hilt entry point installed in the fragment component, whose inject method fills the @Inject
 * fields of a MojaTopupFragment.
 */
package com.garratro.billet.clientv2.moja;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MojaTopupFragment.class
)
@GeneratedEntryPoint
public interface MojaTopupFragmentComponent {
  void inject(MojaTopupFragment mojaTopupFragment);
}
