package com.garratro.billet.commonlib.dd.data.fares;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Installs {@link FaresModule} into the Hilt components.
 */
@Module(includes = FaresModule.class)
@InstallIn({dagger.hilt.android.components.FragmentComponent.class, dagger.hilt.android.components.ViewModelComponent.class})
@OriginatingElement(topLevelClass = FaresModule.class)
public final class HiltWrapper_FaresModule {
}
