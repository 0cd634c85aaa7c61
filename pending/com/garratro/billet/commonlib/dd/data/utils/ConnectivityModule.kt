package com.garratro.billet.commonlib.dd.data.utils

import android.content.Context
import appeal.AppealTimeApi
import appeal.ConnectivityChecker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import app.logging.Logger

@Module
@InstallIn(dagger.hilt.components.SingletonComponent::class)
object ConnectivityModule {
    /**
     * AppealTimeApi is built from the qualified context, the connectivity checker and the logger.
     */
    @javax.inject.Singleton
    @Provides
    fun provideNetworkState(
        @dagger.hilt.android.qualifiers.ApplicationContext context: Context,
        connectivity: ConnectivityChecker,
        logger: Logger
    ): AppealTimeApi =
        TimeRepoImpl(context, connectivity, logger)
}
