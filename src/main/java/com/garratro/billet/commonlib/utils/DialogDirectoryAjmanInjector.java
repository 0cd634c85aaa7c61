/*
 * Hilt entry point in the fragment component through which DialogDirectoryAjman instances get
 * their fields injected.
 */
package com.garratro.billet.commonlib.utils;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DialogDirectoryAjman.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogDirectoryAjmanInjector {

    void inject(DialogDirectoryAjman instance);
}
