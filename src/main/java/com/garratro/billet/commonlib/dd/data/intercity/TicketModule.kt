/*
 * Hilt bindings for ticket operations: one Retrofit TicketService proxy is created from the shared
 * RetrofitBearer and wrapped, with connectivity, settings, preferences, SearchHistory and the
 * local binary store, in TrainTicketsRepoRemoteImpl, exposed as NfcTicketRepository. No endpoint
 * has a fixed path or token, so the repository supplies the absolute URL and the Authorization
 * value on each call. The bindings are unscoped and visible in both ViewModel and Fragment
 * components.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import appeal.ConnectivityChecker
import app.binary.BinaryRepoLocal
import com.garratro.billet.commonlib.data.ContentPage
import com.garratro.billet.commonlib.data.dtotrain.LockedTicketDto
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class, dagger.hilt.android.components.FragmentComponent::class)
object TicketModule {

    @Provides
    fun provideTicketService(retrofitBearer: RetrofitBearer): TicketService {
        // Each injection gets a new proxy from the same Retrofit instance, so all service methods
        // share its HTTP client and converters.
        return retrofitBearer.retrofitValue.create(TicketService::class.java)
    }

    @Provides
    fun provideTicketRepository(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        settings: UserPreferences,
        apiService: TicketService,
        credsRepo: SearchHistory,
        repoBinary: BinaryRepoLocal,
    ): NfcTicketRepository {
        return TrainTicketsRepoRemoteImpl(
            connectivity, config, settings, apiService, credsRepo, repoBinary
        )
    }

    /**
     * Интерфейс API для покупки билетов
     */
    interface TicketService {

        @POST()
        suspend fun createOrder(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Body body: RequestStart3DsPurchase
        ): Response<Start3DsResponse>

        @POST()
        suspend fun submitPassengerData(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Body body: RequestConfirm3DsPayment
        ): Response<ResponseConfirm3DsPayment>

        /**
         * A null codes list drops the type parameter. Otherwise each code is sent as its own
         * repeated parameter, so [1, 3] gives type=1&type=3. Callers that omit paging get page 0
         * with page_size 100, so larger result sets need further page requests.
         */
        @GET()
        suspend fun getTickets(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("type") codes:
                List<
                        @JvmSuppressWildcards
                        Int
                        >?,
            @Query("sortDir") direction: String?,
            @Query("sortBy") field: String?,
            @Query("page_size") pageSize: Int = 100,
            @Query("page") page: Int = 0,
        ): Response<ContentPage<TrainTicketDto>>

        @GET
        suspend fun downloadFile(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("prefix") device: String,
        ): Response<ResponseBody>

        @POST
        suspend fun reserveSeats(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Body body: RequestReturnTicketDto,
        ): Response<ResponseReturnTicketDto>

        /**
         * On success the body is the list of LockedTicketDto for the submitted RequestLockTickets.
         * Response.body() can still be null, so the caller must check it.
         */
        @POST()
        suspend fun getPlaceAvailability(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Body body: RequestLockTickets
        ): Response<List<LockedTicketDto>>

        @POST()
        suspend fun findTickets(
            @Url url:String,
            @Header("Authorization") auth: String,
            @Body body: RequestPurchaseByTag
        ): Response<List<TrainTicketDto>>

        /** The reply body carries nothing the app reads. */
        @POST
        suspend fun resendTicket(
            @Url url: String,
            @Header("Authorization") auth: String,
        ): Response<ResponseBody>
    }
}
