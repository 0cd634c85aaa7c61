/*
 * Includes NewsRepositoryModule and installs it in Hilt's fragment and view-model components, so
 * its bindings are available in both scopes. The class itself declares nothing.
 */
package com.garratro.billet.commonlib.dd.data.news;

import dagger.hilt.InstallIn;

@dagger.Module(includes = NewsRepositoryModule.class)
@InstallIn({dagger.hilt.android.components.FragmentComponent.class, dagger.hilt.android.components.ViewModelComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = NewsRepositoryModule.class
)
public final class NewsHiltModule {
}
