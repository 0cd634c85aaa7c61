package com.garratro.billet.commonlib.dd.data.topup;

import dagger.hilt.InstallIn;

/**
 * Hilt wrapper that installs {@link TopupModule}.
 */
@f4.h_2(
    includes = {
        TopupModule.class
    }
)
@InstallIn({h4.c_2.class, h4.f_2.class})
@p4.a_2(
    topLevelClass = TopupModule.class
)
public final class TopUpHiltModule {
}
