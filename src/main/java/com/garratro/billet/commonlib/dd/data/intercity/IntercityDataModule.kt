/*
 * Hilt bindings for class-price lookups: a Retrofit PriceApi proxy is built from the shared
 * RetrofitBearer and passed, with connectivity, settings and SearchHistory, into the remote
 * TripRepository, while the local RouteRepository reads only the database's accountDao. The
 * bindings are unscoped, so each injection gets a new object, and they resolve in both ViewModel
 * and Fragment components.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.data.db.AppDatabase
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.trip.domain.intercity.RouteRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Модуль для загрузки стоимости с фильтрами.
 * Содержит интерфейс удалённого сервиса [PriceApi], предоставляет репозитории: удаленный - [TripRepository] и локальный - [RouteRepository].
 */
@Module
@InstallIn(
    dagger.hilt.android.components.ViewModelComponent::class,
    dagger.hilt.android.components.FragmentComponent::class
)
object IntercityDataModule {

    @Provides
    fun providePriceApi(retrofitBearer: RetrofitBearer): PriceApi {
        // Because the API method is suspend and returns Response, HTTP error codes come back as
        // unsuccessful responses rather than exceptions.
        return retrofitBearer.retrofitValue.create(PriceApi::class.java)
    }

    @Provides
    fun provideIntercityRepository(
        serviceApi: PriceApi,
        connectivity: ConnectivityChecker,
        config: AppSettings,
        credsRepo: SearchHistory,
    ): TripRepository {
        // Arguments are passed positionally in the constructor's order, not in this method's
        // parameter order.
        return ClassProfilePriceRepoRemoteImpl(
            connectivity, config, serviceApi, credsRepo
        )
    }

    @Provides
    fun provideLocalPriceRepository(db: AppDatabase): RouteRepository {
        return ClassProfilePriceRepoLocalImpl(db.accountDao)
    }

    /**
     * API стоимости классов обслуживания.
     */
    interface PriceApi {
        /**
         * There is no path on the annotation: the full address comes from url, and the four ids
         * are appended as decimal query values.
         */
        @GET
        suspend fun getClassPrices(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("workOrderId") workOrderId: Long,
            @Query("from") from: Long,
            @Query("to") to: Long,
            @Query("coachClassId") coachClassId: Long,
        ): Response<Map<String, ClassProfilePriceDto>>
    }
}
