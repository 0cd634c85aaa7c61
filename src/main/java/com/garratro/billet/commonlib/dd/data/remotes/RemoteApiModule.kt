package com.garratro.billet.commonlib.dd.data.remotes

import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import app.annotation2.h_2
import app.annotation2.i_2
import app.hilt.c_2
import app.hilt.f_2
import app.shift.DriverSummaryRepo

/**
 * Installed in both c_2 and f_2, unlike the other modules here, so DriverSummaryRepo can be
 * injected from either.
 */
@h_2
@InstallIn(
    c_2::class,
    f_2::class
)
object RemoteApiModule {

    /**
     * Exposed only as the DriverSummaryRepo interface.
     */
    @i_2
    fun provideApiClient(
        retrofitBearer: RetrofitBearer,
        connectivity: ConnectivityChecker,
        config: AppSettings,
        credsRepo: SearchHistory,
        settings: UserPreferences,
    ): DriverSummaryRepo =
        DriverSummaryRepoRemoteImpl(
            retrofitBearer,
            connectivity,
            config,
            credsRepo,
            settings
        )
}
