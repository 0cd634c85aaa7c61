package com.garratro.billet.commonlib.dd.data.utils;

import dagger.hilt.InstallIn;

/**
 * Hilt wrapper that installs {@link ConnectivityModule}.
 */
@f4.h_2(
    includes = {
        ConnectivityModule.class
    }
)
@InstallIn(q4.a_2.class)
@p4.a_2(
    topLevelClass = ConnectivityModule.class
)
public final class ContextUtilsHiltModule {
}
