/*
 * Hilt entry point, installed in the fragment component, used to inject fields into
 * DialogDirectory instances.
 */
package com.garratro.billet.commonlib.utils;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DialogDirectory.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogDirectoryInjector {

    void inject(DialogDirectory instance);
}
