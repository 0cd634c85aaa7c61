package com.garratro.billet.commonlib.dd.data.fares;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Installs {@link FaresModule2} into the Hilt components.
 */
@Module(includes = FaresModule2.class)
@InstallIn({dagger.hilt.android.components.FragmentComponent.class, dagger.hilt.android.components.ViewModelComponent.class})
@OriginatingElement(topLevelClass = FaresModule2.class)
public final class FaresModule {
}
