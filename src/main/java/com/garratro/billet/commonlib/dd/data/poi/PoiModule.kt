/*
 * Wires the point-of-interest network layer into Hilt's application-wide component. The API
 * interface is built from the Retrofit instance held by RetrofitBearer. That service is then
 * handed to PoiRepoRemoteImpl along with the connectivity, settings, history, binary and appeal
 * dependencies. Neither provider is scoped, so each injection gets a new instance.
 */
package com.garratro.billet.commonlib.dd.data.poi

import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import appeal.AppealRepository
import appeal.ConnectivityChecker
import binary.BinaryRepository
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import poi.PoiRepository
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Hilt module providing POI API service and repository.
 */
@Module
@InstallIn(SingletonComponent::class)
object PoiModule {

    /**
     * Provides POI API service instance.
     */
    @Provides
    fun provideApiService(retrofitBearer: RetrofitBearer): PoiApiService {
        // Retrofit generates the implementation from PoiApiService's annotations, and calls go
        // through whatever client the bearer Retrofit was built with.
        return retrofitBearer.retrofitValue.create(PoiApiService::class.java)
    }

    /**
     * Provides POI repository using the remote implementation.
     */
    @Provides
    fun providePoiRepo(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        settings: UserPreferences,
        apiService: PoiApiService,
        credsRepo: SearchHistory,
        binaryRemote: BinaryRepository,
        cache: AppealRepository
    ): PoiRepository {
        return PoiRepoRemoteImpl(connectivity, config, settings, apiService, credsRepo, binaryRemote, cache)
    }

    /**
     * Retrofit service interface for POI API endpoints.
     */
    interface PoiApiService {
        @GET
        suspend fun getPointsOfInterest(
            @Url baseUrl: String,
            @Header("Authorization") token: String,
            @Query("city") city: List<Long?>?
        ): Response<List<PoiDto>>
    }
}
