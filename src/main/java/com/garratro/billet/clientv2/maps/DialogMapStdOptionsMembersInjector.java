/*
 * Hilt entry point in the fragment component with one method that fills the injected fields of a
 * DialogMapStdOptions.
 */
package com.garratro.billet.clientv2.maps;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DialogMapStdOptions.class
)
public interface DialogMapStdOptionsMembersInjector {
  void injectDialogMapStdOptions(DialogMapStdOptions dialogMapStdOptions);
}
