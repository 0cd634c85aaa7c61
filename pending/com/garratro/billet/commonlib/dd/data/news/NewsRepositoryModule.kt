package com.garratro.billet.commonlib.dd.data.news

import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.data.db.AppDatabase
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import components.HostComponent
import components.ScopeComponent
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import di.DiModule
import di.DiProvides
import domain.LocalNewsRepo
import app.news.NewsApi

/**
 * Installed in both HostComponent and ScopeComponent, so either component can resolve these
 * bindings.
 */
@DiModule
@InstallIn(HostComponent::class, ScopeComponent::class)
object NewsRepositoryModule {

    @DiProvides
    fun provideNewsRepository(
        retrofitBearer: RetrofitBearer,
        connectivity: ConnectivityChecker,
        config: AppSettings,
        credsRepo: SearchHistory,
        settings: UserPreferences,
    ): NewsApi {
        // Arguments are positional. Keep them in the NewsItemRepoRemoteImpl constructor order,
        // where retrofitBearer comes third.
        return NewsItemRepoRemoteImpl(connectivity, config, retrofitBearer, credsRepo, settings)
    }

    @DiProvides
    fun provideReadNewsRepository(
        appDb: AppDatabase,
        settings: UserPreferences
    ): LocalNewsRepo {
        // Both DAOs come from the same AppDatabase instance.
        return NewsRepoLocalImpl(appDb.newsDao, appDb.newsSourceDao, settings)
    }
}
