/*
 * Hilt module that, for fragment injection, builds QrKeysRepository as a QrKeysRepoRemoteImpl from
 * the bearer Retrofit client, connectivity checker, app settings and SearchHistory.
 */
package com.garratro.billet.commonlib.dd.data.qr

import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.components.FragmentComponent
import qrkeys.QrKeysRepository

@Module
@InstallIn(FragmentComponent::class)
object QrDataModule {
    /**
     * Unscoped, so each injection gets a new instance; note the Retrofit client is passed last,
     * not first.
     */
    @Provides
    fun provideQrSource(
        retrofitBearer: RetrofitBearer,
        connectivity: ConnectivityChecker,
        config: AppSettings,
        credsRepo: SearchHistory
    ): QrKeysRepository =
        QrKeysRepoRemoteImpl(
            connectivity,
            config,
            credsRepo,
            retrofitBearer
        )
}
