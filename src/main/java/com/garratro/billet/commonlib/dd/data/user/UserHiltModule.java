package com.garratro.billet.commonlib.dd.data.user;

import dagger.hilt.InstallIn;

/**
 * Hilt wrapper that installs {@link UserModule}.
 */
@f4.h_2(
    includes = {
        UserModule.class
    }
)
@InstallIn(q4.a_2.class)
@p4.a_2(
    topLevelClass = UserModule.class
)
public final class UserHiltModule {
}
