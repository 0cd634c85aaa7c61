/*
 * Hilt wiring for train search: a TripSearchApi proxy is created from RetrofitBearer and combined
 * with connectivity, AppSettings, SearchHistory and UserPreferences into TripSearchRemoteImpl,
 * which fills in the URL, token and query values. The bindings are unscoped and available to both
 * ViewModel and Fragment components.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.data.dtotrain.TrainResultDto
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.trip.domain.intercity.TripSearchRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Модуль для поиска поездов.
 * Содержит интерфейс удалённого сервиса и предоставление репозитория поиска.
 */

@Module
@InstallIn(
    dagger.hilt.android.components.ViewModelComponent::class,
    dagger.hilt.android.components.FragmentComponent::class
)
object TripSearchModule {

    @Provides
    fun provideTripSearchApi(retrofitBearer: RetrofitBearer): TripSearchApi {
        // A new proxy is made per injection, sharing the client and converters of the one Retrofit
        // instance.
        return retrofitBearer.retrofitValue.create(TripSearchApi::class.java)
    }

    /**
     * The parameter named retrofitBearer is the TripSearchApi proxy from the provider above. It is
     * passed third to match the constructor.
     */
    @Provides
    fun provideTripSearchRepository(
        retrofitBearer: TripSearchApi,
        connectivity: ConnectivityChecker,
        config: AppSettings,
        credsRepo: SearchHistory,
        localSettings: UserPreferences,
    ): TripSearchRepository {
        return TripSearchRemoteImpl(
            connectivity,
            config,
            retrofitBearer,
            credsRepo,
            localSettings
        )
    }

    /**
     * API поиска поездов.
     */
    interface TripSearchApi {
        /**
         * A null list or string argument omits its parameter. A non-null list repeats the
         * parameter for each element, so trainNumber ["A","B"] becomes
         * trainNumber=A&trainNumber=B. Booleans are sent as true or false.
         */
        @GET
        suspend fun searchTrips(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("project") project: String,
            @Query("skip_places_information") skipPlacesInformation: Boolean,
            @Query("from") from: String,
            @Query("to") to: String,
            @Query("departureDate") departureDate: String,
            @Query("transfers") transfers: Boolean,
            @Query("with_reservations") withReservations: Boolean,
            @Query("without_reservations") withoutReservations: Boolean,
            @Query("trainNumber") trainNumber: List<String>?,
            @Query("coachClassId") coachClassId: List<String>?,
            @Query("searchMode") searchMode: String,
            @Query("servicePointType") servicePointType: String?,
        ): Response<List<TrainResultDto>>
    }
}
