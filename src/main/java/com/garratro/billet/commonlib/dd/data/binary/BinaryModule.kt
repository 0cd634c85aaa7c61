/*
 * Hilt module that wires the binary download stack into ViewModel and fragment components. It
 * provides a Retrofit API built from the bearer client, a Room-backed local store, and a
 * repository that combines both with connectivity, settings and a SearchHistory source. The
 * providers carry no scope annotation, so each injection gets a new instance.
 */
package com.garratro.billet.commonlib.dd.data.binary

import app.data.AppSettings
import app.data.SearchHistory
import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.data.db.AppDatabase
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import app.binary.BinaryRepoLocal
import binary.BinaryRepository
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

@Module
@InstallIn(
    dagger.hilt.android.components.ViewModelComponent::class,
    dagger.hilt.android.components.FragmentComponent::class
)
object BinaryModule {
    /**
     * The caller supplies the full URL and the Authorization header on every call, and the raw
     * Response lets it read the status and error body itself.
     */
    interface BinaryApi {
        @GET
        suspend fun downloadBinary(
            @Url url: String,
            @Header("Authorization") authorization: String
        ): Response<ResponseBody>
    }

    @Provides
    fun provideBinaryApi(retrofitBearer: RetrofitBearer) =
        retrofitBearer.retrofitValue.create(BinaryApi::class.java)

    @Provides
    fun provideBinaryRepoLocal(appDatabase: AppDatabase) =
        (BinaryRepoLocalImpl(appDatabase.getBinaryDao()) as BinaryRepoLocal)

    @Provides
    fun provideBinaryRepo(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        apiService: BinaryApi,
        credsRepo: SearchHistory,
        repoLocal: BinaryRepoLocal
    ) = (BinaryRepoRemoteImpl(connectivity, config, apiService, credsRepo, repoLocal) as BinaryRepository)
}
