package com.garratro.billet.clientv2.qr;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

import app.data.AppSettings;

import app.nfc.tag.NfcTagLoader;
import app.nfc.tag.NfcTagStore;

@e_2
@w_2
@x_2
public final class QrViewModelFactory implements h_2<QrTagViewModel> {
    private final c_2<NfcTagStore> repoTags;

    private final c_2<NfcTagLoader> repoDetails;

    private final c_2<AppSettings> config;

    public QrViewModelFactory(c_2<NfcTagStore> repoTags,
            c_2<NfcTagLoader> repoDetails, c_2<AppSettings> config) {
        this.repoTags = repoTags;
        this.repoDetails = repoDetails;
        this.config = config;
    }

    @Override
    public QrTagViewModel get() {
        // Providers are read at each call, so each view model gets what they return at that
        // moment.
        return newInstance(repoTags.get(), repoDetails.get(), config.get());
    }

    public static QrViewModelFactory create(c_2<NfcTagStore> repoTags,
            c_2<NfcTagLoader> repoDetails, c_2<AppSettings> config) {
        return new QrViewModelFactory(repoTags, repoDetails, config);
    }

    public static QrTagViewModel newInstance(NfcTagStore repoTags, NfcTagLoader repoDetails,
            AppSettings config) {
        return new QrTagViewModel(repoTags, repoDetails, config);
    }
}
