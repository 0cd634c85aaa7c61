/*
 * Hilt entry point in the singleton component; its inject method fills the injected fields of the
 * AppMain instance.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = AppMain.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AppMainComponent {
  void inject(AppMain appMain);
}
