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
import app.shift.PaymentApi

/**
 * Installed in c_2 alone, unlike RemoteApiModule.
 */
@h_2
@InstallIn(c_2::class)
object RemoteServiceModule {

    /**
     * Takes the same five dependencies as RemoteApiModule but binds PaymentApi to
     * ShiftsRepoRemoteImpl.
     */
    @i_2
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
