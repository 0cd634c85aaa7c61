/*
 * Wires the route layer into Hilt. It provides a stop-attributes store backed by the app database
 * and builds a Retrofit client for the route endpoints from the bearer Retrofit instance. It then
 * hands that client, together with settings, connectivity and cache collaborators, to the remote
 * route repository. RouteApi declares the GET calls that RouteRepoRemoteImpl makes, and the two
 * DTO classes are what Gson fills from the paged responses.
 */
package com.garratro.billet.commonlib.dd.data.routes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import dagger.hilt.InstallIn
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Installed in both dagger.hilt.android.components.FragmentComponent and dagger.hilt.android.components.ViewModelComponent, so either scope can inject these bindings.
 */
@dagger.Module
@InstallIn(dagger.hilt.android.components.FragmentComponent::class, dagger.hilt.android.components.ViewModelComponent::class)
object RouteModule {

    /**
     * Unscoped, so each injection gets a new wrapper over the database's routeDao, exposed only
     * through the StopAttributesDao interface.
     */
    @dagger.Provides
    fun provideLocalRouteRepository(appDb: com.garratro.billet.commonlib.dd.data.db.AppDatabase): com.garratro.billet.commonlib.dd.domain.routes.StopAttributesDao {
        return com.garratro.billet.commonlib.dd.data.routes.StopAttributesRepoImpl(appDb.routeDao)
    }

    @dagger.Provides
    fun provideRouteApi(retrofitBearer: com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer): com.garratro.billet.commonlib.dd.data.routes.RouteModule.RouteApi {
        // Retrofit generates the RouteApi implementation here, using the converters and HTTP
        // client the bearer instance was configured with.
        return retrofitBearer.retrofitValue.create(com.garratro.billet.commonlib.dd.data.routes.RouteModule.RouteApi::class.java)
    }

    @dagger.Provides
    fun provideRemoteRouteRepository(
        serviceApi: com.garratro.billet.commonlib.dd.data.routes.RouteModule.RouteApi,
        connectivity: appeal.ConnectivityChecker,
        config: app.data.AppSettings,
        credsRepo: app.data.SearchHistory,
        cache: appeal.AppealRepository,
    ): com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource {
        // Arguments are positional, and the constructor order differs from this method's parameter
        // order (connectivity first, API third), so reorder with care.
        return com.garratro.billet.commonlib.dd.data.routes.RouteRepoRemoteImpl(
            connectivity, config, serviceApi, credsRepo, cache
        )
    }

    interface RouteApi {
        @GET("")
        suspend fun getDevices(
            @Url url: String,
            @Header("Authorization") token: String,
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int,
            @Query("fieldIds") list: List<Long?>?,
            @Query("excludedWoType") excluded: List<Long?>?,
        ): retrofit2.Response<com.garratro.billet.commonlib.data.ContentPage<com.garratro.billet.commonlib.data.common.RoutePoint?>?>

        /**
         * A list such as [3, 8] is sent as repeated fieldIds=3&fieldIds=8 parameters.
         */
        @GET("")
        suspend fun getServices(
            @Url url: String,
            @Header("Authorization") token: String,
            @Query("page") page: Int,
            @Query("page_size") size: Int,
            @Query("fieldIds") cityIds: List<Long?>?,
        ): retrofit2.Response<com.garratro.billet.commonlib.dd.data.routes.RouteModule.SuccessDto?>

        /**
         * Not paged: the body is a bare JSON array, and the ids go out as cityId rather than
         * fieldIds.
         */
        @GET("")
        suspend fun getTrackingPoints(
            @Url url: String,
            @Header("Authorization") token: String,
            @Query("cityId") cityIds: List<Long?>?,
        ): retrofit2.Response<List<com.garratro.billet.commonlib.data.common.RoutePoint?>?>

        @GET("")
        suspend fun getServiceStops(
            @Url url: String,
            @Header("Authorization") token: String,
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int,
            @Query("fieldIds") list: List<Long?>?,
        ): retrofit2.Response<com.garratro.billet.commonlib.dd.data.routes.RouteModule.ServiceStopsDto?>
    }

    /**
     * content is non-null in Kotlin, yet Gson can still leave it null by reflection, which is why
     * callers read it with a safe call and a null check.
     */
    data class SuccessDto(
        @SerializedName("content")
        @Expose
        val content: List<com.garratro.billet.commonlib.dd.domain.routes.Route?>
    )

    data class ServiceStopsDto(
        @SerializedName("content")
        @Expose
        val content: List<com.garratro.billet.commonlib.data.dto.ServiceStopRaw?>?
    )
}
