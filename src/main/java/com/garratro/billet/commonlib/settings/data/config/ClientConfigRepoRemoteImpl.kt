/*
 * Loads client configuration over HTTP with Retrofit and combines it into one ClientConfiguration.
 * getSupportField checks connectivity, then requests the external parameters, then the project's
 * client_configuration field, then the support fields. It stops at the first ErrorResult or null
 * and returns it as is. Every request builds a full URL from config.baseUrl and sends a Basic
 * Authorization header built from basicCredentials.
 */
package com.garratro.billet.commonlib.settings.data.config

import appeal.ConnectivityChecker
import appeal.NetworkResult
import app.data.AppSettings
import app.data.ClientConfiguration
import app.data.ConfigField
import app.data.HostRepo
import app.data.SupportFieldsSource
import app.di.RetrofitBasic
import com.garratro.billet.commonlib.BilletApp
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

class ClientConfigRepoRemoteImpl(
	private val retrofitBasic: RetrofitBasic,
	private val connectivity: ConnectivityChecker,
	private val config: AppSettings,
	hostRepo: HostRepo,
) : SupportFieldsSource {
	
	interface ClientConfigApi {
		@GET
		suspend fun getClientConfigField(
			@Url url: String,
			@Header("Authorization") authorization: String,
		): Response<ConfigFieldDto>
		
		/**
		 * Only one page is ever asked for: page 0 with up to 1000 entries. Callers here override
		 * only extended, so acl stays false. Each name in includeFields is sent as a repeated key
		 * query parameter.
		 */
		@GET
		suspend fun getSupportFields(
			@Url url: String,
			@Header("Authorization") authorization: String,
			@Query("key") includeFields: List<String>?,
			@Query("extended") extended: Boolean = true,
			@Query("acl") acl: Boolean = false,
			@Query("pageNumber") pageNumber: Int = 0,
			@Query("pageSize") pageSize: Int = 1000,
		): Response<List<ConfigFieldDto>>
		
		@GET
		suspend fun getExtParams(
			@Url url: String,
			@Header("Authorization") authorization: String,
		): Response<List<ExternalParameterDto>>
	}
	
	/**
	 * Both fields are nullable because the server may leave either out. getExtParams drops any
	 * entry that is missing one of them.
	 */
	data class ExternalParameterDto(
		@Expose
		@SerializedName("key")
		val key: String?,
		@Expose
		@SerializedName("value")
		val value: String?,
	)
	
	
	/**
	 * require preliminary external params loading
	 * */
	override suspend fun getSupportField(project: String): NetworkResult<ClientConfiguration>? {
		/**
		 * Returns before any request is made, so an offline device gets notConnected rather than a
		 * failure from the network call.
		 */
		if (connectivity.isConnected().not()) {
			return NetworkResult.notConnected()
		}
		
		val resExtParams = getExtParams()
		val result: NetworkResult<ClientConfiguration>? = when (resExtParams) {
			is NetworkResult.SuccessResult -> {
				val resConfigField = getClientConfigField(project)
				when (resConfigField) {
					is NetworkResult.SuccessResult -> {
						// The request starts with three keys, and enabling extendedFieldsEnabled
						// brings it to six.
						var fieldsForLoad = mutableListOf("user_kind", "nationality", "sales_channel")
						if (BilletApp.extendedFieldsEnabled) {
							val extendedFields: MutableList<String> =
								mutableListOf("enr_special_seats_quota", "enr_coach_class", "day_period")
							fieldsForLoad.addAll(extendedFields)
						}
						// A cancelled support-fields request comes back as null, so let skips the
						// block and the whole result is null.
						getSupportFields(fieldsForLoad, true)?.let {
							when (it) {
								is NetworkResult.SuccessResult -> {
									NetworkResult.SuccessResult(
										ClientConfiguration(resExtParams.payload, resConfigField.payload, it.payload))
								}
								is NetworkResult.ErrorResult -> it
							}
						}
					}
					// A null here means the coroutine was cancelled, and it is passed on instead
					// of being turned into an error.
					null -> null
					is NetworkResult.ErrorResult -> resConfigField
				}
			}
			null -> null
			is NetworkResult.ErrorResult -> resExtParams
		}
		return result
	}
	
	private suspend fun getClientConfigField(name: String): NetworkResult<ConfigField>? {
		return try {
			val apiService = retrofitBasic.retrofit.create(ClientConfigApi::class.java)
			val url =
				"${config.baseUrl}/api/" +
				"v1/fields/client_configuration/${name}"
			val response = apiService.getClientConfigField(
				url,
				"Basic ${basicCredentials}",
			)
			
			// A 2xx response whose body is absent, or whose toModel throws, becomes unparsed. Any
			// other status becomes an error carrying the HTTP message and code.
			if (response.isSuccessful) {
				// a body that is missing or fails to map counts as unparsed
				try {
					response.body()?.toModel()?.let { NetworkResult.SuccessResult(it) }
				} catch (e: Exception) {
					null
				} ?: NetworkResult.unparsed()
			} else {
				NetworkResult.error(response.message(), response.code())
			}
		} catch (e: CancellationException) {
			null
		} catch (e: HttpException) {
			NetworkResult.error(e.message(), e.code())
		} catch (e: Exception) {
			// Failures that carry no HTTP status, such as I/O errors, are reported with code 0.
			NetworkResult.error(e.message, 0)
		}
	}
	
	private suspend fun getExtParams(): NetworkResult<Map<String, String>>? {
		return try {
			val apiService = retrofitBasic.retrofit.create(ClientConfigApi::class.java)
			val url =
				"${config.baseUrl}/api/v1/extparams"
			val response = apiService.getExtParams(
				url,
				"Basic ${basicCredentials}",
			)
			when {
				response.isSuccessful.not() -> {
					NetworkResult.error(response.message(), response.code())
				}
				response.body() == null -> {
					NetworkResult.unparsed()
				}
				else -> {
					response.body()?.let {
						// For example, [{a,1},{null,2},{a,3}] becomes {a=3}: the pair with a null
						// key is dropped, and when a key repeats, associate keeps the last value.
						NetworkResult.SuccessResult(it.filter { it.key != null && it.value != null }.associate {
							it.key!! to it.value!!
						})
					} ?: NetworkResult.unparsed()
				}
			}
		} catch (e: CancellationException) {
			null
		} catch (e: HttpException) {
			NetworkResult.error(e.message(), e.code())
		} catch (e: Exception) {
			NetworkResult.error(e.message, 0)
		}
	}
	
	override suspend fun getSupportFields(
		includeFields: List<String>,
		extended: Boolean,
	): NetworkResult<List<ConfigField>>? {
		return try {
			val apiService =
				retrofitBasic.retrofit.create(ClientConfigApi::class.java)
			val url = "${config.baseUrl}/api/v1/fields/support"
			val response = apiService.getSupportFields(
				url,
				"Basic ${basicCredentials}",
				includeFields,
				extended
			)
			when {
				response.isSuccessful.not() -> NetworkResult.error(response.message(),
					response.code())
				response.body() == null -> NetworkResult.unparsed()
				else -> {
					response.body()?.let {
						// Any DTO whose toModel returns null is left out, so the list can be
						// shorter than the response.
						NetworkResult.SuccessResult(it.mapNotNull { it.toModel() })
					} ?: NetworkResult.unparsed()
				}
			}
		} catch (e: CancellationException) {
			null
		} catch (e: HttpException) {
			NetworkResult.error(e.message, e.code())
		} catch (e: Exception) {
			// Unlike the other two requests, a non-HTTP exception here yields unparsed rather than
			// an error with code 0.
			NetworkResult.unparsed()
		}
	}
	
	/**
	 * This is looked up once, when the object is constructed, from the baseUrl in effect at that
	 * moment. It stays null if hostRepo has no entry for that address.
	 */
	private val basicCredentials = hostRepo.findByAddress(config.baseUrl)?.authorization
}
