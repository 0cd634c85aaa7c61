/*
 * Wires up the intercity person lookup for Hilt. A Retrofit interface is built from the
 * bearer-configured Retrofit instance. It is then handed, with connectivity, settings and
 * search-history dependencies, to a remote repository exposed as TrainPersonRepository. The
 * providers carry no scope annotation, so each injection in a view model or fragment gets a fresh
 * instance.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import app.data.AppSettings
import app.data.SearchHistory
import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.data.ContentPage
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.garratro.billet.commonlib.trip.domain.intercity.TrainPersonRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

@Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class, dagger.hilt.android.components.FragmentComponent::class)
object IntercityModule {

    interface PersonApi {

        /**
         * The caller supplies the endpoint URL and the Authorization value on every request, and
         * paging defaults to the first page of 100. Because the result is wrapped in Response,
         * callers can read non-2xx statuses instead of getting an exception.
         */
        @GET
        suspend fun getPersons(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("page_size") pageSize: Int = 100,
            @Query("page") page: Int = 0
        ): Response<ContentPage<PersonDto>>
    }

    @Provides
    fun provideApiService(retrofitBearer: RetrofitBearer): PersonApi {
        return retrofitBearer.retrofitValue.create(PersonApi::class.java)
    }

    @Provides
    fun provideIntercityRepository(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        apiService: PersonApi,
        credsRepo: SearchHistory
    ): TrainPersonRepository {
        return PersonRepoRemoteImpl(
            connectivity = connectivity,
            config = config,
            apiService = apiService,
            credsRepo = credsRepo
        )
    }
}
