/*
 * Supplies the payment network layer through Hilt: a Retrofit proxy for one POST endpoint and a
 * repository built on that proxy. The repository sends a CodeRequestDto built by one of its two
 * factories and receives a ListEventDto wrapping ticket records. Both factories stamp the request
 * with the current time and fill exactly one of code or terminalId.
 */
package com.garratro.billet.commonlib.dd.data.payment

import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.data.LatLonRaw
import com.garratro.billet.commonlib.data.TicketRecord
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import retrofit2.http.POST
import retrofit2.http.Header
import retrofit2.http.Body
import retrofit2.http.Url
import dagger.Module
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.Provides
import repository.PaymentRepo
import retrofit2.Response
import java.util.Date

/**
 * The provider methods carry no scope annotation, so each injection in either component gets a
 * fresh instance.
 */
@Module
@InstallIn(FragmentComponent::class, ViewModelComponent::class)
object PaymentModule {

    /**
     * Builds the proxy from the Retrofit instance held by RetrofitBearer, so converters and client
     * settings come from that instance.
     */
    @Provides
    fun provideApi(retrofitBearer: RetrofitBearer): PaymentApi =
        retrofitBearer.retrofitValue.create(PaymentApi::class.java)


    /**
     * SearchHistory is passed through because the repository reads the bearer token from it.
     */
    @Provides
    fun providePaymentRepo(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        apiService: PaymentApi,
        credsRepo: SearchHistory,
    ): PaymentRepo = PaymentRepoRemoteImpl(
        connectivity = connectivity, config = config, apiService = apiService, credsRepo = credsRepo
    )

    interface PaymentApi {

        // url must be absolute, since @Url replaces the base path; credentialsHeader
        // carries the whole "Bearer <token>" value.
        @POST
        suspend fun postPayment(
            @Url url: String,
            @Header("Authorization") credentialsHeader: String,
            @Body request: CodeRequestDto,
        ): Response<ListEventDto>

    }

    // ---------------------------------------------------------------
// Payment request by code or by terminal ID
// ---------------------------------------------------------------
    data class CodeRequestDto(

        /** Payment code. Null when terminalId is used. */
        @Expose @SerializedName("code")
        var code: String?,

        /** Terminal identifier. Null when code is used. */
        @Expose @SerializedName("terminalId")
        var terminalId: String?,

        /** Request creation time, formatted by FormatHelper. */
        @Expose @SerializedName("terminalDate")
        var terminalDate: String?,

        /** Selected fare ID as string. */
        @Expose @SerializedName("fareId")
        var fareId: String,

        /** ID tag, wrapped in a nested object. */
        @Expose @SerializedName("idtag")
        var idTag: IdTag?,

        /** Device coordinates. */
        @Expose @SerializedName("latlon")
        var latLon: LatLonRaw?,
    ) {

        // -------------------------------------------------------------------------
        // Nested types
        // -------------------------------------------------------------------------

        data class IdTag(
            @Expose @SerializedName("id")
            val id: String,
        )

        companion object {

            /**
             * fareId and idTagId are sent as decimal strings, so fareId 42 goes out as "42" and
             * idTagId is nested as {"id": "..."}. Coordinates default to 0f, so a caller that
             * omits them sends latlon (0.0, 0.0) instead of a null latlon.
             */
            fun createForCode(idTagId: Long, fareId: Long, code: String, latitude: Float = 0f, longitude: Float = 0f) = CodeRequestDto(
                code = code,
                terminalId = null,
                terminalDate = FormatHelper.formatIsoZoned(Date()),
                fareId = fareId.toString(),
                idTag = IdTag(id = idTagId.toString()),
                latLon = LatLonRaw(latitude, longitude)
            )

            /**
             * Same shape as createForCode, but sets terminalId and leaves code null; terminalDate
             * reflects when the factory runs, not when the request is sent.
             */
            fun createForTerminalId(idTagId: Long, fareId: Long, terminalId: String, latitude: Float = 0f, longitude: Float = 0f) = CodeRequestDto(
                code = null,
                terminalId = terminalId,
                terminalDate = FormatHelper.formatIsoZoned(Date()),
                fareId = fareId.toString(),
                idTag = IdTag(id = idTagId.toString()),
                latLon = LatLonRaw(latitude, longitude)
            )
        }
    }

    /**
     * events may be null or empty, and the repository reads only its first element.
     */
    data class ListEventDto(
        @Expose @SerializedName("events")
        var events: List<TicketRecord>?,
    )
}
