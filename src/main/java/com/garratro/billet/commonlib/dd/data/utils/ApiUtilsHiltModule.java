package com.garratro.billet.commonlib.dd.data.utils;

import dagger.hilt.InstallIn;

/**
 * Hilt wrapper that installs {@link ServiceModule}.
 */
@f4.h_2(
    includes = {
        ServiceModule.class
    }
)
@InstallIn({h4.a_2.class, h4.c_2.class, h4.f_2.class})
@p4.a_2(
    topLevelClass = ServiceModule.class
)
public final class ApiUtilsHiltModule {
}
