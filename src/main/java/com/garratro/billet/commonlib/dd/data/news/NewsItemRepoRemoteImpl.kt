/*
 * Fetches news items from a remote REST API through Retrofit, or returns three canned items when
 * mock mode is on, and wraps every outcome in a NetworkResult. Both public methods follow the same
 * steps: the mock short-circuit, a connectivity check, creating the NewsItemApi service from the
 * shared Retrofit instance, sending a bearer token taken from credsRepo.title, and mapping DTOs to
 * NewsItem in the user's language. HTTP errors become error results built from an ErrorDto body,
 * other failures become unparsed results, and coroutine cancellation yields null.
 */
package com.garratro.billet.commonlib.dd.data.news

import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import app.news.NewsApi
import model.NewsItem
import java.util.Date
import java.util.concurrent.CancellationException

internal class NewsItemRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val retrofitBearer: RetrofitBearer,
    private val credsRepo: SearchHistory,
    private val settings: UserPreferences,
) : NewsApi {

    /**
     * When true, both fetch methods skip the connectivity check and the network entirely.
     */
    override var isMockMode: Boolean = false

    /**
     * Items come back in id order 1, 3, 2 and are not sorted; two of them are marked important.
     */
    private fun getMockNewsItems(): List<NewsItem> = listOf(
        createMockNewsItem(1L, "Mock news item 1 alert", "<h2>Important mock news item 1</h2>", true),
        createMockNewsItem(3L, "Mock news item 3 alert", "<h2>Important mock news item 3</h2><br><br>Text!", true),
        createMockNewsItem(2L, "Mock news item 2", "<h2>Mock news item 2</h2>", false)
    )

    /**
     * All four dates are set to the same current moment, status 1 matches the value the remote
     * path keeps, and the maps hold only an "en" key.
     */
    private fun createMockNewsItem(id: Long, title: String, description: String, important: Boolean): NewsItem {
        return NewsItem(
            id = id,
            createdDate = Date(),
            startDate = Date(),
            endDate = Date(),
            publishDate = Date(),
            status = 1,
            titleMap = mapOf("en" to title),
            descriptionMap = mapOf("en" to description),
            important = important,
            title = title,
            description = description,
            isRead = false
        )
    }

    override suspend fun getNewsItems(fieldId: Long): NetworkResult<List<NewsItem>>? {
        // Simple mock mode implementation
        if (isMockMode) {
            // Cancellation during the simulated delay returns null, the same as the remote path
            // does.
            return try {
                delay(2000) // Simulate network delay
                NetworkResult.SuccessResult(getMockNewsItems())
            } catch (e: CancellationException) {
                null
            }
        }

        // This check comes after the mock branch, so mock mode works offline.
        if (!connectivity.isConnected()) return NetworkResult.notConnected()

        return try {
            val c = retrofitBearer.retrofitValue.create(NewsItemApi::class.java)

            // page and page_size keep their defaults of 0 and 100, so only the first page of up to
            // 100 items is requested.
            val r = c.getAssetsPage(
                "${config.baseUrl}/api/v2/assets/all",
                token = "Bearer ${credsRepo.title}",
                fieldIds = fieldId
            )
            if (r.isSuccessful) {
                val b = r.body() ?: return NetworkResult.unparsed()
                // Status is compared as the string "1". Items whose mapping returns null are
                // dropped, so five items with one bad date give four.
                NetworkResult.SuccessResult(
                    b.content
                        .filter { it.status == "1" }
                        .mapNotNull { it.toNewsItem(settings.language) }
                )
            } else {
                // If the error body is missing or not valid ErrorDto JSON, reading its fields
                // throws, and the generic catch below returns unparsed.
                val err: ErrorDto = Gson().fromJson(r.errorBody()?.string(), ErrorDto::class.java)
                NetworkResult.error(err.displayMessage, err.effectiveCode)
            }
        } catch (_: CancellationException) {
            // This catch must stay above the generic one, because CancellationException is an
            // Exception and would otherwise be reported as unparsed.
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

    /**
     * Mock mode searches the three canned items by id. For example, itemId 4 finds nothing and
     * gives an error with code 100500.
     */
    override suspend fun getNewsItemById(itemId: Long): NetworkResult<NewsItem>? {
        // Simple mock mode implementation
        if (isMockMode) {
            return try {
                delay(2000) // Simulate network delay
                val mockItems = getMockNewsItems()
                val mockItem = mockItems.find { it.id == itemId }
                if (mockItem != null) {
                    NetworkResult.SuccessResult(mockItem)
                } else {
                    NetworkResult.error("Asset id $itemId not found", 100500)
                }
            } catch (e: CancellationException) {
                null
            }
        }

        if (!connectivity.isConnected()) return NetworkResult.notConnected()
        return try {
            val c = retrofitBearer.retrofitValue.create(NewsItemApi::class.java)

            // The id goes into the path, and no query parameters are sent.
            val r = c.getAssetById(
                "${config.baseUrl}/api/v2/assets/$itemId",
                token = "Bearer ${credsRepo.title}",
            )
            if (r.isSuccessful) {
                // Unlike the list call, a failed mapping here makes the whole result unparsed. The
                // return inside the argument exits before SuccessResult is built.
                val dto = r.body() ?: return NetworkResult.unparsed()
                NetworkResult.SuccessResult(
                    dto.toNewsItem(settings.language) ?: return NetworkResult.unparsed()
                )
            } else {
                val err: ErrorDto = Gson().fromJson(
                    r.errorBody()?.string(),
                    ErrorDto::class.java
                )
                NetworkResult.error(err.displayMessage, err.effectiveCode)
            }
        } catch (_: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

    private interface NewsItemApi {

        @GET
        suspend fun getAssetsPage(
            @Url url: String,
            @Header("Authorization") token: String,
            @Query("page") page: Int = 0,
            @Query("page_size") size: Int = 100,
            @Query("fieldIds") fieldIds: Long,
        ): Response<SuccessDto>

        @GET
        suspend fun getAssetById(
            @Url url: String,
            @Header("Authorization") token: String,
        ): Response<NewsItemDto>
    }

    /**
     * If "content" is missing, Gson leaves it null despite the non-null type. The filter then
     * throws, and the generic catch returns unparsed.
     */
    private data class SuccessDto(
        @SerializedName("content") @Expose val content: List<NewsItemDto>
    )

    /**
     * title and description hold JSON-encoded objects that map language codes to text.
     */
    private data class NewsItemDto(
        @SerializedName("id") @Expose val id: Long?,
        @SerializedName("createdDate") @Expose val createdDate: String?,
        @SerializedName("startDate") @Expose val startDate: String?,
        @SerializedName("endDate") @Expose val endDate: String?,
        @SerializedName("publishDate") @Expose val publishDate: String?,
        @SerializedName("status") @Expose val status: String?,
        @SerializedName("params") @Expose val params: Map<String, String>?,
        @SerializedName("title") @Expose val title: String?,
        @SerializedName("description") @Expose val description: String?,
    ) {
        /**
         * Returns null for a missing id, date or status, an unparseable date, a non-numeric
         * status, or a title or description lacking both the requested language and "en". For
         * example, the title {"en":"Hi","de":"Hallo"} with languageCode "fr" resolves to "Hi".
         */
        fun toNewsItem(languageCode: String): NewsItem? {
            return try {
                val type =
                    object :
                        TypeToken<Map<String, String>>() {}.type // deserialize to Map<String, String>
                // The title string is parsed as JSON a second time, and malformed JSON throws into
                // the catch below.
                val iatTitleJson: Map<String, String> = Gson().fromJson(title ?: return null, type)
                val iatDescriptionJson: Map<String, String> =
                    Gson().fromJson(description ?: return null, type)
                // Each date parse is wrapped in runCatching, so a parse failure becomes null and
                // then makes the method return null. important is true only when params["type"]
                // equals "important" in any case, and is false when params is absent.
                NewsItem(
                    id = id ?: return null,
                    createdDate = runCatching { FormatHelper.parseIsoDate(createdDate ?: return null) }.getOrNull() ?: return null,
                    startDate = runCatching { FormatHelper.parseIsoDate(startDate ?: return null) }.getOrNull() ?: return null,
                    endDate = runCatching { FormatHelper.parseIsoDate(endDate ?: return null) }.getOrNull() ?: return null,
                    publishDate = runCatching { FormatHelper.parseIsoDate(publishDate ?: return null) }.getOrNull() ?: return null,
                    status = status?.toIntOrNull() ?: return null,
                    titleMap = iatTitleJson,
                    descriptionMap = iatDescriptionJson,
                    important = params?.get("type")?.equals("important", ignoreCase = true)
                        ?: false,
                    title = iatTitleJson[languageCode] ?: iatTitleJson["en"] ?: return null,
                    description = iatDescriptionJson[languageCode]
                        ?: iatDescriptionJson["en"] ?: return null,
                    isRead = false
                )
            } catch (_: Exception) {
                // Any other exception also yields null, so the list call drops the item instead of
                // failing.
                null
            }
        }
    }
}
