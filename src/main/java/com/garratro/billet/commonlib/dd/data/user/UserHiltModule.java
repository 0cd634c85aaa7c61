package com.garratro.billet.commonlib.dd.data.user;

import dagger.hilt.InstallIn;

/**
 * Hilt wrapper that installs {@link UserModule}.
 */
@dagger.Module(
    includes = {
        UserModule.class
    }
)
@InstallIn(dagger.hilt.components.SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = UserModule.class
)
public final class UserHiltModule {
}
