package com.garratro.billet.commonlib.dd.data.topup;

import dagger.hilt.InstallIn;

/**
 * Hilt wrapper that installs {@link TopupModule}.
 */
@dagger.Module(
    includes = {
        TopupModule.class
    }
)
@InstallIn({dagger.hilt.android.components.FragmentComponent.class, dagger.hilt.android.components.ViewModelComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = TopupModule.class
)
public final class TopUpHiltModule {
}
