/*
 * Exposes the fares HTTP endpoints to Hilt-injected fragments and view models, and supplies the
 * repository that uses them. The Retrofit interface is built from the bearer Retrofit instance.
 * That interface is then handed, with connectivity, settings and preference sources, to
 * FaresRepoRemoteImpl. The repository passes the full URL and Authorization header to each
 * endpoint on every call.
 */
package com.garratro.billet.commonlib.dd.data.fares

import dagger.Module
import dagger.Provides
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.data.PurchaseRequest
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import dagger.hilt.InstallIn
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The provider methods carry no scope annotation, so each injection into a fragment or view model
 * builds a new API proxy and repository.
 */
@Module
@InstallIn(dagger.hilt.android.components.FragmentComponent::class, dagger.hilt.android.components.ViewModelComponent::class)
object FaresModule {

    @Provides
    fun provideFaresApi(
        retrofitBearer: RetrofitBearer,
    ): FaresApi {
        // The proxy uses whatever client and converters retrofitValue was configured with.
        return retrofitBearer.retrofitValue.create(FaresApi::class.java)
    }

    @Provides
    fun provideFaresRepo(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        settings: UserPreferences,
        apiService: FaresApi,
        credsRepo: SearchHistory,
    ): PurchasedSubscriptionRepository {
        // Each constructor argument has a distinct type, so a reordering here fails to compile
        // rather than wiring the wrong dependency.
        return FaresRepoRemoteImpl(
            connectivity,
            config,
            settings,
            apiService,
            credsRepo,
        )
    }

    interface FaresApi {
        /**
         * POST - Purchase a fare
         * Returns the purchased subscription
         */
        @POST
        suspend fun purchaseFare(
            @Url url: String,
            @Header("Authorization") authHeader: String,
            @Body request: PurchaseRequest,
        ): Response<FareTicket>

        /**
         * GET - Get purchased subscriptions
         * Query params: cityId, page, page_size
         */
        @GET
        suspend fun getSubscriptions(
            @Url url: String,
            @Header("Authorization") authHeader: String,
            @Query("cityId") cityIds: List<Long>?,
            @Query("page") page: Int = 0,
            @Query("page_size") pageSize: Int = 100,
        ): Response<List<FareTicket>>

        /**
         * GET - Search for available fares
         * Query params: terminalId, code, cityId
         * Returns list of available fares
         */
        @GET
        suspend fun searchFares(
            @Url url: String,
            @Header("Authorization") authHeader: String,
            @Query("terminalId") terminalId: String?,
            @Query("code") code: String?,
            @Query("cityId") cityIds: List<Long>?,
        ): Response<List<FareWrapper>>
    }
}
