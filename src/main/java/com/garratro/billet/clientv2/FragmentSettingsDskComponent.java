/*
 * Hilt entry point installed in FragmentComponent; its inject method lets that component fill the
 * fields of a FragmentSettingsDsk instance.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = FragmentSettingsDsk.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentSettingsDskComponent {
  void inject(FragmentSettingsDsk fragmentSettingsDsk);
}
