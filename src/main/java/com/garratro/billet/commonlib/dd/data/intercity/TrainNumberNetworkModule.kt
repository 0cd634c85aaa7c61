/*
 * This Hilt module builds the train-number API from the shared bearer Retrofit instance. It passes
 * that API, together with connectivity, settings and the search-history source, to the remote
 * repository. Both bindings are installed in the ViewModel and Fragment components.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.data.dto.TrainNumberAndClasses
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.trip.domain.intercity.TrainNumberRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import appeal.ConnectivityChecker
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import app.data.AppSettings
import app.data.SearchHistory

@Module
@InstallIn(ViewModelComponent::class, FragmentComponent::class)
object TrainNumberNetworkModule {

    /**
     * There is no scope annotation, so each injection creates a new Retrofit proxy.
     */
    @Provides
    fun provideTrainNumberApi(
        retrofitBearer: RetrofitBearer
    ): TrainNumberApi {
        return retrofitBearer.retrofitValue.create(TrainNumberApi::class.java)
    }

    @Provides
    fun provideTrainNumberRepository(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        apiService: TrainNumberApi,
        credsRepo: SearchHistory
    ): TrainNumberRepository {
        // Argument order must match the constructor of TrainNumberClassRepoRemoteImpl.
        return TrainNumberClassRepoRemoteImpl(
            connectivity, config, apiService, credsRepo
        )
    }

    interface TrainNumberApi {

        @GET
        suspend fun getAllTrainNamesWithClasses(
            @Url url: String,
            @Header("Authorization") authorization: String
        ): Response<List<TrainNumberAndClasses>>
    }
}
