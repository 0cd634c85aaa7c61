/*
 * Hilt module that wires the top-up feature for the fragment and view-model components. It creates
 * the Retrofit service from RetrofitBearer's instance and builds TopupRepoRemoteImpl from that
 * service plus connectivity, settings and SearchHistory. The providers carry no scope annotation,
 * so each injection gets a new instance.
 */
package com.garratro.billet.commonlib.dd.data.topup

import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import topup.TopupRepository
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

@Module
@InstallIn(dagger.hilt.android.components.FragmentComponent::class, dagger.hilt.android.components.ViewModelComponent::class)
object TopupModule {

    @Provides
    fun provideTopupApiService(retrofitBearer: RetrofitBearer): TopupApiService =
        retrofitBearer.retrofitValue.create(TopupApiService::class.java)

    @Provides
    fun provideTopupRepo(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        apiService: TopupApiService,
        credsRepo: SearchHistory,
    ): TopupRepository = TopupRepoRemoteImpl(
        connectivity,
        config,
        apiService,
        credsRepo,
    )

    interface TopupApiService {

        @POST
        suspend fun startTopup(
            @Url fullUrl: String,
            @Header("Authorization") token: String,
            @Body request: StartTopup8RequestDto,
        ): Response<StartTopup8ResponseDto>
    }
}
