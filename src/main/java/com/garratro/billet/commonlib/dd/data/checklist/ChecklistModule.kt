/*
 * Provides Hilt bindings that build the checklist API and repository, and defines the JSON shapes
 * and HTTP calls that the repository relies on. The Retrofit-backed ChecklistApi is created from
 * the bearer Retrofit instance. It is then passed, together with other app services, into
 * ChecklistRepoRemoteImpl, which is exposed as ChecklistRepo. QuizDto derives a display count and
 * a localized title from its raw params and title string. Every ChecklistApi call takes a full URL
 * and an Authorization value per call.
 */
package com.garratro.billet.commonlib.dd.data.checklist

import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import app.shift.DriverSummaryRepo
import appeal.AppealApi
import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.data.support.FormField
import com.garratro.billet.commonlib.settings.data.config.ConfigFieldDto
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import checklist.ChecklistRepo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * No scope annotation is present, so each injection in either component gets a fresh instance.
 */
@Module
@InstallIn(FragmentComponent::class, ViewModelComponent::class)
object ChecklistModule {

    @Provides
    fun provideChecklistApi(
        retrofitBearer: RetrofitBearer
    ): ChecklistApi {
        // Builds a proxy whose calls go through the bearer's Retrofit instance and its converters.
        return retrofitBearer.retrofitValue.create(ChecklistApi::class.java)
    }

    @Provides
    fun provideChecklistRepository(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        settings: UserPreferences,
        apiService: ChecklistApi,
        credsRepo: SearchHistory,
        repoSummaries: DriverSummaryRepo,
        remoteUtils: AppealApi
    ): ChecklistRepo {
        // Named arguments keep each dependency bound to the matching constructor parameter.
        return ChecklistRepoRemoteImpl(
            connectivity = connectivity,
            config = config,
            settings = settings,
            apiService = apiService,
            credsRepo = credsRepo,
            repoSummaries = repoSummaries,
            remoteUtils = remoteUtils
        )
    }

    data class QuizResponseDto(
        @Expose @SerializedName("content") val content: List<QuizDto>?
    )


    data class QuizDto(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("fields") val fields: List<ConfigFieldDto>?,
        @Expose @SerializedName("startDate") val startDate: String?,
        @Expose @SerializedName("endDate") val endDate: String?,
        @Expose @SerializedName("status") val status: String?,
        @Expose @SerializedName("params") val params: Map<String, String>?,
        @Expose @SerializedName("title") val titleJson: String?,

    ) {
        /**
         * A missing key, null params or a non-numeric value gives Int.MAX_VALUE, so "5" yields 5
         * while "abc" imposes no limit.
         */
        val numberToShow: Int
            get() = params?.get("number_to_show")?.toIntOrNull() ?: Int.MAX_VALUE

        // The title is a JSON map of language code to text; falls back to English, null if unparsable.
        fun getLocalizedTitle(languageCode: String): String? {
            return try {
                // A null or blank title returns null straight away through the elvis return,
                // without calling Gson.
                val titleMap = titleJson?.takeIf { it.isNotBlank() }?.let {

                    // The TypeToken subclass keeps the generic Map type at runtime, which Gson
                    // needs to deserialize.
                    val type = StringMapTypeToken().type
                    Gson().fromJson<Map<String, String?>>(it, type)
                } ?: return null
                // With {"en":"Check","fr":"Vérif"} and "de", the result is "Check"; a key present
                // with a null value also falls back.
                titleMap[languageCode] ?: titleMap["en"]
            } catch (e: Exception) {
                // Malformed JSON or a non-map payload ends here instead of propagating.
                null
            }
        }
    }

    data class WorkOrderItemsDto(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("fields") val fields: List<FormField>?
    )

    interface ChecklistApi {

        @GET
        suspend fun getWorkOrderItems(
            @Url url: String,
            @retrofit2.http.Header("Authorization") bearer: String
        ): Response<WorkOrderItemsDto>

        /**
         * When fieldIds is null, Retrofit leaves that query parameter out.
         */
        @GET
        suspend fun getQuizzes(
            @Url url: String,
            @retrofit2.http.Header("Authorization") bearer: String,
            @retrofit2.http.Query("type") type: Int,
            @retrofit2.http.Query("fieldIds") fieldIds: Long?
        ): Response<QuizResponseDto>

        @Multipart
        @POST
        suspend fun uploadAttachments(
            @Url url: String,
            @retrofit2.http.Header("Authorization") bearer: String,
            @Part("status") status: RequestBody,
            @Part fields: List<MultipartBody.Part>,
            @Part media: List<MultipartBody.Part>,
            @PartMap(encoding = "text/plain") fieldIdsMap: Map<String, @JvmSuppressWildcards RequestBody>
        ): Response<ResponseBody>

        /**
         * A null comments body is omitted from the multipart request.
         */
        @Multipart
        @POST
        suspend fun submitChecklist(
            @Url url: String,
            @retrofit2.http.Header("Authorization") bearer: String,
            @Part("status") status: RequestBody,
            @Part("comments") comments: RequestBody?,
            @Part media: List<MultipartBody.Part>
        ): Response<ResponseBody>
    }

}
