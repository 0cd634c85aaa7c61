/*
 * Dagger factory for QrTagViewModel. It keeps providers for the NFC tag store, the tag loader and
 * the app settings, and it resolves all three whenever a view model is requested. It then passes
 * them to the view model's constructor. The providers are only stored at creation; nothing is
 * resolved until get runs.
 */
package com.garratro.billet.clientv2.qr;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.AppSettings;

import app.nfc.tag.NfcTagLoader;
import app.nfc.tag.NfcTagStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QrViewModelFactory implements Factory<QrTagViewModel> {
    private final Provider<NfcTagStore> repoTags;

    private final Provider<NfcTagLoader> repoDetails;

    private final Provider<AppSettings> config;

    public QrViewModelFactory(Provider<NfcTagStore> repoTags,
            Provider<NfcTagLoader> repoDetails, Provider<AppSettings> config) {
        this.repoTags = repoTags;
        this.repoDetails = repoDetails;
        this.config = config;
    }

    @Override
    public QrTagViewModel get() {
        // Every call builds a new QrTagViewModel, and each provider's get is called once for it;
        // whether those dependencies are shared depends on their own bindings.
        return newInstance(repoTags.get(), repoDetails.get(), config.get());
    }

    public static QrViewModelFactory create(Provider<NfcTagStore> repoTags,
            Provider<NfcTagLoader> repoDetails, Provider<AppSettings> config) {
        return new QrViewModelFactory(repoTags, repoDetails, config);
    }

    /**
     * Lets generated code build the view model from dependencies it already holds, without going
     * through providers.
     */
    public static QrTagViewModel newInstance(NfcTagStore repoTags, NfcTagLoader repoDetails,
            AppSettings config) {
        return new QrTagViewModel(repoTags, repoDetails, config);
    }
}
