/*
 * Hilt bindings that build the station endpoint from the bearer Retrofit instance and pass it,
 * with connectivity, settings and stored values, into the remote station repository. The providers
 * carry no scope annotation, so each injection in a view model or fragment builds new objects.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.trip.domain.intercity.StationRepository
import appeal.ConnectivityChecker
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

@Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class, dagger.hilt.android.components.FragmentComponent::class)
object StationModule {

    @Provides
    fun provideStationApi(retrofitBearer: RetrofitBearer) =
        retrofitBearer.retrofitValue.create(StationApi::class.java)

    @Provides
    fun provideStationRepository(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        settings: UserPreferences,
        apiService: StationApi,
        credsRepo: SearchHistory,
    ): StationRepository {
        return StationRepoRemoteImpl(connectivity, config, settings, apiService, credsRepo)
    }

    interface StationApi {

        @GET
        suspend fun getStations(
            @Url url: String,
            @Header("Authorization") jwt: String,
            @Query("type") stationsType: Int = 0,
            @Query("project") projectName: String,
            @Query("usedInTrips") usedInTrip : Boolean? = null
        ): Response<List<StationDto>>
    }
}
