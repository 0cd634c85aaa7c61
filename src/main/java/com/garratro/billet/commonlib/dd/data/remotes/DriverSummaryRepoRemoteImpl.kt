/*
 * Fetches a driver's summaries for a date range from the summaries endpoint and turns them into a
 * flat list of ShiftProject rows wrapped in a NetworkResult. The single public method checks
 * connectivity, builds the request from AppSettings, SearchHistory and the two bounding dates,
 * then reads the first content block of the response date by date. Each summary is filtered by
 * status, its timestamps are parsed, and it yields one row for each of its "day_period" fields,
 * localized with UserPreferences.language. The private DTOs mirror the JSON that Gson reads, and
 * SummaryApi is the Retrofit interface created anew on every call.
 */
package com.garratro.billet.commonlib.dd.data.remotes

import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import app.shift.DriverShiftsContainer
import app.shift.DriverSummaryRepo
import app.shift.ShiftProject
import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.data.support.FormField
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Implements DriverSummaryRepo over Retrofit; credsRepo.title is sent as the bearer token and
 * settings.language picks the localized shift and service names.
 */
internal class DriverSummaryRepoRemoteImpl(
    private val retrofitBearer: RetrofitBearer,
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val credsRepo: SearchHistory,
    private val settings: UserPreferences
) : DriverSummaryRepo {

    /**
     * Returns notConnected when offline, unparsed for a missing body, empty dates or any
     * unexpected exception, an error built from the error body for non-2xx responses, and null
     * when the coroutine is cancelled.
     */
    override suspend fun getDriverSummaries(
        startDate: Date,
        endDate: Date
    ): NetworkResult<DriverShiftsContainer>? {
        return try {
            if (!connectivity.isConnected()) {
                return NetworkResult.notConnected()
            }
            val api = retrofitBearer.retrofitValue.create(SummaryApi::class.java)
            val url = "${config.baseUrl}$BASE_SUMMARIES_URL"
            // The bearer token is read fresh on each call, so a changed title is picked up by the
            // next request.
            val auth = "Bearer ${credsRepo.title}"
            // Both bounds go through DateUtils.withDayBound (true for the start, false for the
            // end) and then FormatHelper.formatIso before becoming the targetDate_from and
            // targetDate_to query values.
            val startDateFormatted = FormatHelper.formatIso(DateUtils.withDayBound(startDate, true))
            val endDateFormatted = FormatHelper.formatIso(DateUtils.withDayBound(endDate, false))
            val response =
                api.getTargetDates(url, auth, startDateFormatted, endDateFormatted)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val dates = body.dates
                    // An empty or absent dates list counts as an unparseable response, not as an
                    // empty success.
                    if (dates.isNullOrEmpty()) {
                        return NetworkResult.unparsed()
                    }
                    // These formatters are created per call and used only inside it; the ISO
                    // pattern expects millis and a numeric offset such as "+0300", and any other
                    // shape makes that summary get skipped.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
                    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    val result = mutableListOf<ShiftProject>()
                    // Dates are walked in the order the server lists them, so the result keeps
                    // that order; only the first content block is read, and a date with no entry
                    // there is skipped.
                    for (date in dates) {
                        val contentList = body.content?.firstOrNull()?.data?.get(date) ?: continue
                        for (summary in contentList) {
                            // A missing or non-numeric status drops the summary; completed, ended
                            // and extended statuses (90, 99, 100) are never shown.
                            val statusInt = summary.status?.toIntOrNull() ?: continue
                            if (statusInt == STATUS_JOB_COMPLETED ||
                                statusInt == STATUS_SHIFT_ENDED ||
                                statusInt == STATUS_SHIFT_EXTENDED
                            ) {
                                continue
                            }
                            val fields = summary.fields
                            // A summary without fields is kept only when its status is 10; it then
                            // gets one default FormField and goes through the same field checks
                            // below as any other.
                            if (fields.isNullOrEmpty()) {
                                if (statusInt != 10) {
                                    continue
                                }
                                summary.fields = listOf(
                                    FormField(1L, "00:00", "23:59", "All day", "All day")
                                )
                            }
                            // Both timestamps must be present and parse, or the whole summary is
                            // dropped before any field is looked at.
                            val startDateIso = summary.startDate ?: continue
                            val endDateIso = summary.endDate ?: continue
                            val parsedStart = try {
                                isoFormat.parse(startDateIso)
                            } catch (e: Exception) {
                                continue
                            }
                            val parsedEnd = try {
                                isoFormat.parse(endDateIso)
                            } catch (e: Exception) {
                                continue
                            }
                            // The non-null assertion holds because fields was either non-empty or
                            // was just replaced above.
                            for (field in summary.fields!!) {
                                val params = field.params ?: continue
                                if (params.isEmpty()) {
                                    continue
                                }
                                // Only fields whose key is "day_period" and whose params are
                                // non-empty produce a row, so one summary can give zero, one or
                                // several rows that all share the summary id.
                                val isDayPeriod = field.key == DAY_PERIOD_KEY
                                if (!isDayPeriod) {
                                    continue
                                }
                                val fieldId = field.id?.toLongOrNull() ?: continue
                                // The name falls back from the user's language to "en", then to
                                // the field's own name, and finally to an empty string.
                                val shiftName =
                                    field.localizationMap?.get(settings.language)
                                        ?: field.localizationMap?.get("en") ?: field.name ?: ""
                                // Both "from" and "to" params are required; for example "08:30:00"
                                // is cut to "08:30", while a value without a colon is kept
                                // unchanged.
                                val timeFrom = keepHostAndPort(params["from"]) ?: continue
                                val timeTo = keepHostAndPort(params["to"]) ?: continue
                                val summaryId = summary.id?.toLongOrNull() ?: continue
                                // The date key itself must parse as yyyy-MM-dd; a malformed key
                                // skips this field rather than failing the whole response.
                                val dateParsed = try {
                                    dateFormat.parse(date)
                                } catch (e: Exception) {
                                    continue
                                }
                                val startTimeStr = timeFormat.format(parsedStart)
                                val endTimeStr = timeFormat.format(parsedEnd)
                                val comments = summary.getComments()
                                val servicePointName = summary.servicePoint?.name
                                val openRouteName = summary.getLocalizedServiceName(settings.language)
                                // Ready needs status 7 and active needs status 1, and each also
                                // needs both service and servicePoint; a status-7 summary with no
                                // servicePoint gets false for both flags.
                                result.add(
                                    ShiftProject(
                                        id = summaryId,
                                        date = dateParsed,
                                        startDate = parsedStart,
                                        startTimeDisplay = startTimeStr,
                                        endTimeDisplay = endTimeStr,
                                        statusInt = statusInt,
                                        shiftStartDisplay = timeFrom,
                                        shiftEndDisplay = timeTo,
                                        shiftName = shiftName,
                                        shiftId = fieldId,
                                        servicePointName = servicePointName,
                                        routeName = openRouteName,
                                        isReadyAssignment = statusInt == STATUS_READY &&
                                                summary.service != null &&
                                                summary.servicePoint != null,
                                        isActiveAssignment = statusInt == STATUS_PLANNED &&
                                                summary.service != null &&
                                                summary.servicePoint != null,
                                        comments = comments
                                    )
                                )
                            }
                        }
                    }
                    return NetworkResult.SuccessResult(DriverShiftsContainer(result))
                }
                return NetworkResult.unparsed()
            }
            // The error body is read through Gson into ErrorDto; if it cannot be read or parsed,
            // the exception lands in the generic catch and the result is unparsed.
            val gson = Gson()
            val errorDto = gson.fromJson(response.errorBody()?.string(), ErrorDto::class.java)
            return NetworkResult.error(errorDto.displayMessage, errorDto.effectiveCode)
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

    // Keeps only the first two ':'-separated parts of the value
    private fun keepHostAndPort(ip: String?): String? {
        if (ip == null) return null
        // With "12:05" both parts are kept as is, and with "1:2:3" the result is "1:2".
        val parts = ip.split(":")
        return if (parts.size > 1) "${parts[0]}:${parts[1]}" else ip
    }

    private data class AssignmentDto(
        @SerializedName("id") @Expose val id: String?,
        @SerializedName("type") @Expose val type: String?,
        @SerializedName("workOrderId") @Expose val workOrderId: String?,
        @SerializedName("params") @Expose val params: Map<String, String>?,
    )

    /**
     * data maps each date string from SuccessDto.dates to the summaries for that date.
     */
    private data class ContentDto(
        @SerializedName("userId") @Expose val userId: String?,
        @SerializedName("data") @Expose val data: Map<String, List<SummaryDto>>?,
    )

    private data class MerchantDto(
        @SerializedName("id") @Expose val id: String?,
        @SerializedName("login") @Expose val login: String?,
        @SerializedName("localizationMap") @Expose val localizationMap: Map<String, String>?,
    )

    private data class ServicePointDto(
        @SerializedName("id") @Expose val id: String?,
        @SerializedName("type") @Expose val type: String?,
        @SerializedName("active") @Expose val active: Boolean?,
        @SerializedName("regId") @Expose val regId: String?,
        @SerializedName("name") @Expose val name: String?,
    )

    private data class ServiceDto(
        @SerializedName("id") @Expose val id: String?,
        @SerializedName("shortName") @Expose val shortName: String?,
        @SerializedName("transportType") @Expose val transportType: String?,
        @SerializedName("localizationMap") @Expose val localizationMap: Map<String, String>?,
    )

    /**
     * Top-level response body: the dates to walk and the per-user content blocks.
     */
    private data class SuccessDto(
        @SerializedName("dates") @Expose val dates: List<String>?,
        @SerializedName("content") @Expose val content: List<ContentDto>?,
    )

    /**
     * fields is a var so a summary with no fields can be given the default field while it is being
     * read.
     */
    private data class SummaryDto(
        @SerializedName("id") @Expose val id: String?,
        @SerializedName("startDate") @Expose val startDate: String?,
        @SerializedName("endDate") @Expose val endDate: String?,
        @SerializedName("params") @Expose val params: Map<String, String>?,
        @SerializedName("status") @Expose val status: String?,
        @SerializedName("type") @Expose val type: String?,
        @SerializedName("merchantDTO") @Expose val merchantDTO: MerchantDto?,
        @SerializedName("fields") @Expose var fields: List<FormField>?,
        @SerializedName("servicePoint") @Expose val servicePoint: ServicePointDto?,
        @SerializedName("assignments") @Expose val assignments: List<AssignmentDto>?,
        @SerializedName("service") @Expose val service: ServiceDto?,
    ) {
        // Returns the non-blank assignment comments other than "undefined", then the summary's own
        // comment if it passes the same checks, or null when none remain; for example assignment
        // comments "undefined" and "Gate 3" with a blank summary comment give just "Gate 3".
        fun getComments(): List<String>? {
            val assignmentComments = assignments
                ?.mapNotNull { it.params?.get("comments") }
                ?.filter { it != "undefined" && it.isNotBlank() }
                ?.toMutableList()
                ?: mutableListOf()
            val summaryComment = params?.get("comments")?.takeIf { it.isNotBlank() }
            if (summaryComment != null && summaryComment != "undefined") {
                assignmentComments.add(summaryComment)
            }
            return assignmentComments.ifEmpty { null }
        }
        // Unlike the shift name, there is no fallback past "en", so a service without either entry
        // gives null.
        fun getLocalizedServiceName(languageCode: String): String? {
            return service?.localizationMap?.get(languageCode) ?: service?.localizationMap?.get("en")
        }
    }

    private interface SummaryApi {
        /**
         * The full URL is passed in, so the Retrofit base URL does not decide which host is
         * called.
         */
        @GET
        suspend fun getTargetDates(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("targetDate_from") from: String,
            @Query("targetDate_to") to: String
        ): Response<SuccessDto>


        /**
         * key is required; the other queries default to no extended data, no acl, page 0 and up to
         * 1000 items per page.
         */
        @GET
        suspend fun getFields(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Query("key") key: String,
            @Query("extended") extended: Boolean = false,
            @Query("acl") acl: Boolean = false,
            @Query("pageNumber") page: Int = 0,
            @Query("pageSize") size: Int = 1000,
        ): Response<List<FormField>>
    }

    /**
     * Status codes as the server sends them, compared after the string status is turned into an
     * Int.
     */
    private companion object {
        const val STATUS_READY = 7
        const val STATUS_PLANNED = 1
        const val STATUS_JOB_COMPLETED = 90
        const val STATUS_SHIFT_ENDED = 99
        const val STATUS_SHIFT_EXTENDED = 100
        const val BASE_SUMMARIES_URL = "/api/v2/users/summary"
        const val DAY_PERIOD_KEY = "day_period"
    }
}
