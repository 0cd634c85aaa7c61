/*
 * Hilt module that supplies PaymentApi to fragments as a ShiftsRepoRemoteImpl, built from the same
 * five dependencies, in the same order, as the DriverSummaryRepo provider.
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
import app.shift.PaymentApi

/**
 * Installed in FragmentComponent alone, unlike RemoteApiModule.
 */
@Module
@InstallIn(FragmentComponent::class)
object RemoteServiceModule {

    /**
     * Unscoped, so each fragment injection of PaymentApi constructs a new ShiftsRepoRemoteImpl.
     */
    @Provides
    fun provideApiService(
        retrofitBearer: RetrofitBearer,
        connectivity: ConnectivityChecker,
        config: AppSettings,
        credsRepo: SearchHistory,
        settings: UserPreferences,
    ):PaymentApi =
        ShiftsRepoRemoteImpl(
            retrofitBearer,
            connectivity,
            config,
            credsRepo,
            settings
        )
}
