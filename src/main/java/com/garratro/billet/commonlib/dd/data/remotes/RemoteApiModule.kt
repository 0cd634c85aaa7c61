/*
 * Hilt module that builds DriverSummaryRepo as a DriverSummaryRepoRemoteImpl, passing the bearer
 * Retrofit client, connectivity checker, app settings, SearchHistory and UserPreferences in that
 * order.
 */
package com.garratro.billet.commonlib.dd.data.remotes

import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import app.shift.DriverSummaryRepo

/**
 * Installed in both FragmentComponent and ViewModelComponent, unlike the other modules here, so DriverSummaryRepo can be
 * injected from either.
 */
@Module
@InstallIn(
    FragmentComponent::class,
    ViewModelComponent::class
)
object RemoteApiModule {

    /**
     * Unscoped, so every injection point, in a fragment or a ViewModel, gets its own new
     * DriverSummaryRepoRemoteImpl, and nothing is shared between them.
     */
    @Provides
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
