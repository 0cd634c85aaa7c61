/*
 * Supplies two news repository bindings through Dagger: a network-backed NewsApi and a
 * database-backed LocalNewsRepo.
 */
package com.garratro.billet.commonlib.dd.data.news

import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.data.db.AppDatabase
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import app.news.LocalNewsRepo
import app.news.NewsApi

/**
 * Installed in both FragmentComponent and ViewModelComponent, so either component can resolve these
 * bindings.
 */
@dagger.Module
@InstallIn(FragmentComponent::class, ViewModelComponent::class)
object NewsRepositoryModule {

    /**
     * No scope annotation is present, so Dagger calls this for each injection and each consumer
     * gets a new NewsItemRepoRemoteImpl. Note that the constructor takes retrofitBearer third, not
     * first.
     */
    @dagger.Provides
    fun provideNewsRepository(
        retrofitBearer: RetrofitBearer,
        connectivity: ConnectivityChecker,
        config: AppSettings,
        credsRepo: SearchHistory,
        settings: UserPreferences,
    ): NewsApi {
        return NewsItemRepoRemoteImpl(connectivity, config, retrofitBearer, credsRepo, settings)
    }

    /**
     * Both DAOs come from the one AppDatabase, so stored news and news sources share that
     * database.
     */
    @dagger.Provides
    fun provideReadNewsRepository(
        appDb: AppDatabase,
        settings: UserPreferences
    ): LocalNewsRepo {
        return NewsRepository(appDb.newsDao, appDb.newsSourceDao, settings)
    }
}
