package com.garratro.billet.commonlib.dd.data.qr

import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import dagger.hilt.InstallIn
import app.data.AppSettings
import app.data.SearchHistory
import app.annotation2.h_2
import app.annotation2.i_2
import app.hilt.c_2
import qrkeys.QrKeysRepository

@h_2
@InstallIn(c_2::class)
object QrDataModule {
    /**
     * Callers see only the QrKeysRepository interface; note that the bearer is the last
     * constructor argument here but the first in the other modules.
     */
    @i_2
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
