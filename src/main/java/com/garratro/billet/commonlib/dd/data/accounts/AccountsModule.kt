/*
 * Wires the accounts data layer into Hilt for ViewModel and Fragment scopes: it binds
 * AccountsRepository to the remote implementation and builds the Retrofit service that
 * implementation calls. The repository provider needs AccountsApi, which comes from the second
 * provider, so the graph runs from RetrofitBearer through AccountsApi to the repository.
 */
package com.garratro.billet.commonlib.dd.data.accounts

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import appeal.ConnectivityChecker
import accounts.AccountsRepository
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import app.data.AppSettings
import app.data.SearchHistory

@Module
@InstallIn(
    ViewModelComponent::class,
    FragmentComponent::class
)
object AccountsModule {

    /**
     * Has no scope annotation, so Dagger builds a new AccountsRepoRemoteImpl for each injection
     * point instead of sharing one.
     */
    @Provides
    fun provideAccountsRepository(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        apiService: AccountsApi,
        credsRepo: SearchHistory
    ): AccountsRepository =
        AccountsRepoRemoteImpl(
            connectivity = connectivity,
            config = config,
            apiService = apiService,
            credsRepo = credsRepo
        )

    /**
     * The service is created from the Retrofit instance held by RetrofitBearer, so the converters
     * and client settings of that instance apply to every call here.
     */
    @Provides
    fun provideAccountsApi(retrofitBearer: RetrofitBearer): AccountsApi =
        retrofitBearer.retrofitValue.create(AccountsApi::class.java)

    interface AccountsApi {
        @POST
        suspend fun createAccount(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body body: AccountDto
        ): Response<AccountDto>

        @POST
        suspend fun updateAccount(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body body: AccountDto
        ): Response<AccountDto>

        @GET
        suspend fun getAccounts(
            @Url url: String,
            @Header("Authorization") authorization: String,
        ): Response<List<AccountDto>>

        // Delete goes out as a body-less POST, and the response is still read as an AccountDto.
        @POST
        suspend fun deleteAccount(
            @Url url: String,
            @Header("Authorization") authorization: String,
        ): Response<AccountDto>
    }
}
