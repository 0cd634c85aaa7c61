/*
 * Provides EventApiService and an EventsRepository built on top of it. Dagger feeds the service
 * from provideEventApiService into provideEventsRepository. Neither binding is scoped, so each
 * injection builds new objects. The two fetch methods hit the same kind of events query but differ
 * in query names and response types, and each takes the full URL and Authorization value per call.
 */
package com.garratro.billet.commonlib.dd.data.events

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import appeal.ConnectivityChecker
import events.EventsRepository
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences

/**
 * Installed in two components, so each component gets its own bindings from this module.
 */
@Module
@InstallIn(dagger.hilt.android.components.FragmentComponent::class, dagger.hilt.android.components.ViewModelComponent::class)
object EventsModule {

    /**
     * No scope annotation, so every injection creates a fresh Retrofit proxy.
     */
    @Provides
    fun provideEventApiService(
        retrofitBearer: RetrofitBearer
    ): EventApiService {
        // Uses the Retrofit instance held by RetrofitBearer.
        return retrofitBearer.retrofitValue.create(EventApiService::class.java)
    }

    /**
     * Callers see only the EventsRepository interface; apiService here is the proxy from
     * provideEventApiService.
     */
    @Provides
    fun provideEventsRepository(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        settings: UserPreferences,
        apiService: EventApiService,
        credsRepo: SearchHistory
    ): EventsRepository = EventRepoRemoteImpl(
        connectivity = connectivity,
        config = config,
        apiService = apiService,
        credsRepo = credsRepo
    )

    /**
     * Retrofit omits query parameters whose value is null, and repeats a list parameter once per
     * element, e.g. idtagIds [5, 7] becomes idtagId=5&idtagId=7. An absolute url replaces the
     * Retrofit base URL, and a relative one is resolved against it.
     */
    interface EventApiService {

        // Uses size, eventDateAfter/eventDateBefore and select, and returns SuccessDtoV3. Called
        // by getEventsV3.
        @GET
        suspend fun fetchEventsV2(
            @Url url: String,
            @Header("Authorization") authToken: String,

            @Query("page") page: Int,
            @Query("size") pageSize: Int,
            @Query("status") status: String?,
            @Query("action") actions: List<String>?,
            @Query("idtagId") idtagIds: List<Long>?,
            @Query("eventDateAfter") dateFrom: String?,
            @Query("eventDateBefore") dateTo: String?,
            @Query("includeToken") onlyWithToken: Boolean,
            @Query("select") proxies: String?
        ): Response<SuccessDtoV3>

        // Uses page_size and date_from/date_to, and returns SuccessDtoV2. Called by getEventsV2.
        @GET
        suspend fun fetchEventsV3(
            @Url url: String,
            @Header("Authorization") authToken: String,

            @Query("page") page: Int,
            @Query("page_size") pageSize: Int,
            @Query("status") status: String?,
            @Query("action") actions: List<String>?,
            @Query("idtagId") idtagIds: List<Long>?,
            @Query("date_from") dateFrom: String?,
            @Query("date_to") dateTo: String?,
            @Query("includeToken") onlyWithToken: Boolean,
        ): Response<SuccessDtoV2>

    }

}
