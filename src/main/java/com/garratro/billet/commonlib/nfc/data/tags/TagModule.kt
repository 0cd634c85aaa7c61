/*
 * Supplies the tag networking and storage pieces to Hilt for fragment and view-model injection.
 * Retrofit builds the tag HTTP service from the instance held by RetrofitBearer. The remote store
 * takes that service together with connectivity, settings and search-history dependencies. The
 * local loader needs only user preferences.
 */
package com.garratro.billet.commonlib.nfc.data.tags

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import appeal.ConnectivityChecker
import app.nfc.tag.NfcTagLoader
import app.nfc.tag.NfcTagRecord
import app.nfc.tag.NfcTagStore
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(dagger.hilt.android.components.FragmentComponent::class, dagger.hilt.android.components.ViewModelComponent::class)
object TagModule {

    @Provides
    fun provideTagApiService(retrofitBearer: RetrofitBearer): TagApiService {
        // Retrofit's create returns a generated implementation of the interface. Because this
        // provider is unscoped, each injection point gets a fresh instance.
        return retrofitBearer.retrofitValue.create(TagApiService::class.java)
    }

    @Provides
    fun provideLocalTagRepository(settings: UserPreferences): NfcTagLoader {
        return TagRepoLocalImpl(settings)
    }

    @Provides
    fun provideRemoteTagRepository(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        apiService: TagApiService,
        credsRepo: SearchHistory
    ): NfcTagStore {
        return TagsRepoRemoteImpl(connectivity, config, apiService, credsRepo)
    }

    /**
     * No endpoint has a fixed path, so callers pass the full URL and the complete Authorization
     * header value. Wrapping results in Response lets callers inspect HTTP error statuses instead
     * of catching exceptions.
     */
    interface TagApiService {
        @GET
        suspend fun getTags(
            @Url url: String,
            @Header("Authorization") token: String,
        ): Response<List<NfcTagRecord>>

        @POST
        suspend fun syncTags(
            @Url url: String,
            @Header("Authorization") token: String,
        ): Response<NfcTagRecord>

        @POST
        suspend fun updateTag(
            @Url url: String,
            @Header("Authorization") token: String,
            @Body tag: NfcTagRecord
        ): Response<NfcTagRecord>

        /**
         * The tag id is added to the supplied URL as the query parameter idtagId, not sent as a
         * body.
         */
        @POST
        suspend fun getTag(
            @Url url: String,
            @Header("Authorization") token: String,
            @Query("idtagId") tagId: Long
        ): Response<NfcTagRecord>

        @POST
        suspend fun addTag(
            @Url url: String,
            @Header("Authorization") token: String,
            @Body tag: NfcTagRecord
        ): Response<NfcTagRecord>
    }
}
