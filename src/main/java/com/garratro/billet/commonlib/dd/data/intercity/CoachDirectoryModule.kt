/*
 * Hilt module for the ViewModel and Fragment components that builds the coach directory API from
 * the bearer Retrofit instance and binds CoachDirectoryRepoRemoteImpl as the CoachSeatRepository.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import appeal.ConnectivityChecker
import app.data.AppSettings
import app.data.SearchHistory
import com.garratro.billet.commonlib.data.CoachDirectoryDto
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.trip.domain.intercity.CoachSeatRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

@Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class, dagger.hilt.android.components.FragmentComponent::class)
object CoachDirectoryModule {
    @Provides
    fun provideServicePointApi(retrofitBearer: RetrofitBearer): ServicePointApi {
        return retrofitBearer.retrofitValue.create(ServicePointApi::class.java)
    }

    /**
     * There is no scope annotation, so each injection point receives a new repository instance.
     */
    @Provides
    fun provideCoachDirectoryRepo(connectivity: ConnectivityChecker,
                                  config: AppSettings,
                                  apiService: ServicePointApi,
                                  credsRepo: SearchHistory): CoachSeatRepository {
        return CoachDirectoryRepoRemoteImpl(connectivity, config, apiService, credsRepo)
    }
    interface ServicePointApi {
        @GET("")
        suspend fun getCoaches(@Url url: String, @Header("Authorization") authHeader: String): Response<List<CoachDirectoryDto>>
    }

}
