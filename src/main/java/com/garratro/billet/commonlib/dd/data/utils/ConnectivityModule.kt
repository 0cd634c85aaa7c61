package com.garratro.billet.commonlib.dd.data.utils

import android.content.Context
import appeal.AppealTimeApi
import appeal.ConnectivityChecker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import logging.Logger

@Module
@InstallIn(q4.a_2::class)
object ConnectivityModule {
    /**
     * AppealTimeApi is built from the qualified context, the connectivity checker and the logger.
     */
    @P4.f_2
    @Provides
    fun provideNetworkState(
        @n4.b_2 context: Context,
        connectivity: ConnectivityChecker,
        logger: Logger
    ): AppealTimeApi =
        TimeRepoImpl(context, connectivity, logger)
}
