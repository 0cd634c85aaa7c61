package com.garratro.billet.commonlib.dd.data.utils;

import dagger.hilt.InstallIn;

/**
 * Hilt wrapper that installs {@link ConnectivityModule}.
 */
@dagger.Module(
    includes = {
        ConnectivityModule.class
    }
)
@InstallIn(dagger.hilt.components.SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ConnectivityModule.class
)
public final class ContextUtilsHiltModule {
}
