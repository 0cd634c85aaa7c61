package com.garratro.billet.commonlib.dd.data.utils;

import dagger.hilt.InstallIn;

/**
 * Hilt wrapper that installs {@link ServiceModule}.
 */
@dagger.Module(
    includes = {
        ServiceModule.class
    }
)
@InstallIn({dagger.hilt.android.components.ActivityComponent.class, dagger.hilt.android.components.FragmentComponent.class, dagger.hilt.android.components.ViewModelComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ServiceModule.class
)
public final class ApiUtilsHiltModule {
}
