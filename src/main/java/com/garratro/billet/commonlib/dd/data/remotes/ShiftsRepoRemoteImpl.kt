/*
 * Fetches a driver's shifts for a date range from a paged HTTP endpoint and turns them into
 * DriverShiftActual items. getShifts checks connectivity, builds a Retrofit proxy for the private
 * ShiftsApi, sends the full URL and bearer header, and maps the JSON page through PageShiftsDto
 * and ShiftDto. ShiftDto.toShift drops any record it cannot fully read, so one bad record never
 * fails the whole call. HTTP errors, exceptions and cancellation become distinct results.
 */
package com.garratro.billet.commonlib.dd.data.remotes

import appeal.ConnectivityChecker
import appeal.NetworkResult
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import app.shift.DriverShiftActual
import app.shift.PaymentApi
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import java.util.Date
import java.util.concurrent.CancellationException

class ShiftsRepoRemoteImpl(
	private val retrofitBearer: RetrofitBearer,
	private val connectivity: ConnectivityChecker,
	private val config: AppSettings,
	private val credsRepo: SearchHistory,
	private val settings: UserPreferences,
) : PaymentApi {

	/**
	 * Only page 0 with page size 100 is requested, so at most 100 shifts come back for any range.
	 * Offline yields notConnected without touching the network.
	 */
	override suspend fun getShifts(userId: Long, dateFrom: Date, dateTo: Date): NetworkResult<List<DriverShiftActual>>? {
		if (!connectivity.isConnected()) {
			return NetworkResult.notConnected()
		}

		return try {
			// The Retrofit proxy is built anew on every call from whatever retrofitValue holds at
			// that moment.
			val api = retrofitBearer.retrofitValue.create(ShiftsApi::class.java)

			val url = config.baseUrl + "/api/v2/workOrders/slice"
			val authHeader = "Bearer ${credsRepo.title}"
			val fromStr = FormatHelper.formatIso(dateFrom)
			val toStr = FormatHelper.formatIso(dateTo)

			// ⚠️ ПОРЯДОК: userId (5-й), pageNumber (6-й), pageSize (7-й)
			val response = api.getShifts(
				url = url,
				authHeader = authHeader,
				startedDateFrom = fromStr,
				startedDateTo = toStr,
				userId = userId,
				pageNumber = 0,
				pageSize = 100,
			)

			if (response.isSuccessful) {
				// A successful response with no body is reported as unparsed, not as an empty
				// list.
				val data = response.body() ?: return NetworkResult.unparsed()

				// settings.language picks the merchant and route names for each record, while the
				// request itself always sends locale EN.
				val shifts = data.content.mapNotNull { it.toShift(settings.language) }
				NetworkResult.SuccessResult(shifts)
			} else {
				// Gson returns null for a null error body, so reading displayMessage then throws
				// and lands in the generic catch below as code 0.
				val errorBody = Gson().fromJson(response.errorBody()?.string(), ErrorDto::class.java)
				NetworkResult.error(errorBody.displayMessage, errorBody.effectiveCode)
			}
		} catch (e: CancellationException) {
			// This catch must stay above the Exception one, which would otherwise turn coroutine
			// cancellation into an error result; cancellation yields null instead.
			null
		} catch (e: Exception) {
			NetworkResult.error(msg = e.message, code = 0)
		}
	}

	// --- API ---
	private interface ShiftsApi {
		@GET
		suspend fun getShifts(
			@Url url: String,
			@Header("Authorization") authHeader: String,
			@Query("started_date_from") startedDateFrom: String,
			@Query("started_date_to") startedDateTo: String,
			@Query("userIds") userId: Long,
			@Query("page") pageNumber: Int,      // ✅ бэкенд ждёт "page"
			@Query("page_size") pageSize: Int,   // ✅ бэкенд ждёт "page_size"
			@Query("sortDir") sortOrder: String = "DESC",
			@Query("sortBy") sortBy: String = "createdDate",
			@Query("types") types: List<Int> = listOf(13, 14, 16, 100, 101, 103, 104, 107, 108, 200, 202),
			@Query("locale") locale: String = "EN",
			@Query("extended") extended: Boolean = true,
		): Response<PageShiftsDto>
	}

	// --- DTO ---
	private data class PageShiftsDto(
		@SerializedName("content") @Expose val content: List<ShiftDto>,
		@SerializedName("number") @Expose val pageNumber: Int,
		@SerializedName("size") @Expose val pageSize: Int,
		@SerializedName("last") @Expose val isLast: Boolean,
	)

	/**
	 * Every field is nullable because Gson leaves absent JSON keys as null, and toShift checks
	 * each one.
	 */
	private class ShiftDto(
		@SerializedName("id") @Expose val id: String?,
		@SerializedName("createdDate") @Expose val createdDate: String?,
		@SerializedName("startDate") @Expose val startDate: String?,
		@SerializedName("endDate") @Expose val endDate: String?,
		@SerializedName("params") @Expose val params: Map<String, String>?,
		@SerializedName("status") @Expose val status: String?,
		@SerializedName("merchantDTO") @Expose val merchantDto: MerchantDto?,
		@SerializedName("service") @Expose val service: ServiceDto?,
	) {
		/**
		 * Returns null unless id, createdDate, startDate, status, a merchant name, a route name
		 * and params["shift_number"] are all readable. The trailing elvis after each parse also
		 * rejects a parse that returns null.
		 */
		fun toShift(languageCode: String): DriverShiftActual? {
			val createdDateStr = createdDate ?: return null
			val createdDateAsDate = try {
				FormatHelper.parseIsoDate(createdDateStr)
			} catch (e: Exception) {
				return null
			} ?: return null
			val startDateStr = startDate ?: return null
			val startDateAsDate = try {
				FormatHelper.parseIsoDate(startDateStr)
			} catch (e: Exception) {
				return null
			} ?: return null
			// An end date that fails to parse is treated as absent
			val endDateAsDate = endDate?.let {
				try {
					// This return is non-local through the inline let, so a null parse drops the
					// whole shift. Only a thrown parse error leaves the end date null.
					FormatHelper.parseIsoDate(it) ?: return null
				} catch (e: Exception) {
					null
				}
			}
			// A non-numeric status such as "open" throws NumberFormatException and drops the
			// record. A status of "2" later makes isClosed true, and "1" makes it false.
			val statusInt = try {
				status?.toInt() ?: return null
			} catch (e: Exception) {
				return null
			}

			// With language "de" and a map holding only "en" to "Foo", the name is "Foo". With no
			// map at all, the merchant login is used.
			val merchantName = merchantDto?.localizationMap?.get(languageCode)
				?: merchantDto?.localizationMap?.get("en")
				?: merchantDto?.login
				?: return null

			// The route name falls back through the language entry, then "en", then name, then
			// shortName.
			val routeName = service?.localizationMap?.get(languageCode)
				?: service?.localizationMap?.get("en")
				?: service?.name
				?: service?.shortName
				?: return null

			val idLong = try {
				id?.toLong() ?: return null
			} catch (e: Exception) {
				return null
			}

			val formattedCreated = FormatHelper.formatDateTime(createdDateAsDate)
			val formattedStart = FormatHelper.formatDateTime(startDateAsDate)
			val formattedEnd = endDateAsDate?.let { FormatHelper.formatDateTime(it) }
			// A record lacking params["shift_number"] is dropped even when every other field
			// parsed.
			return params?.get("shift_number")?.let { shiftNumber ->
				DriverShiftActual(
					id = idLong,
					created = formattedCreated,
					dateStart = formattedStart,
					dateEnd = formattedEnd,
					shiftNumber = shiftNumber,
					isClosed = statusInt == 2,
					merchantName = merchantName,
					routeName = routeName
				)
			}
		}
	}

	private data class MerchantDto(
		@SerializedName("login") @Expose val login: String?,
		@SerializedName("localizationMap") @Expose val localizationMap: Map<String, String>?,
	)

	private data class ServiceDto(
		@SerializedName("id") @Expose val id: String?,
		@SerializedName("shortName") @Expose val shortName: String?,
		@SerializedName("name") @Expose val name: String?,
		@SerializedName("localizationMap") @Expose val localizationMap: Map<String, String>?,
	)

}
