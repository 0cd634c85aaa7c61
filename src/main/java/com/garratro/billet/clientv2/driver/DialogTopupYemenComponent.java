package com.garratro.billet.clientv2.driver;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects WithdrawFragment fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WithdrawFragment.class
)
public interface DialogTopupYemenComponent {
  void inject(WithdrawFragment dialogTopupYemen);
}
