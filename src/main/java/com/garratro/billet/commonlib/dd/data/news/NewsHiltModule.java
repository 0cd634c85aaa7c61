package com.garratro.billet.commonlib.dd.data.news;

import dagger.hilt.InstallIn;

/**
 * Its annotations name NewsRepositoryModule and two components. The class body declares nothing.
 */
@f4.h_2(includes = NewsRepositoryModule.class)
@InstallIn({h4.c_2.class, h4.f_2.class})
@p4.a_2(
    topLevelClass = NewsRepositoryModule.class
)
public final class NewsHiltModule {
}
