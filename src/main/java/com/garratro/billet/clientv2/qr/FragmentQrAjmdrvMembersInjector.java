/*
 * Injects three fields of QrCodeFragment: repoQrKeys, credsRepo and messageBus. The field names
 * are kept even where they differ from the provided types, such as credsRepo holding a
 * SearchHistory. The providers are stored at construction and resolved only when injectMembers
 * runs, one get per field per call. Each value is assigned through a static method that writes the
 * fragment field directly.
 */
package com.garratro.billet.clientv2.qr;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.SearchHistory;

import qrkeys.QrKeysRepository;

import appeal.AppealPrefs;

@DaggerGenerated
@QualifierMetadata
public final class FragmentQrAjmdrvMembersInjector implements MembersInjector<QrCodeFragment> {
    private final Provider<QrKeysRepository> repoQrKeys;

    private final Provider<SearchHistory> credsRepo;

    private final Provider<AppealPrefs> messageBus;

    public FragmentQrAjmdrvMembersInjector(Provider<QrKeysRepository> repoQrKeys,
            Provider<SearchHistory> credsRepo, Provider<AppealPrefs> messageBus) {
        this.repoQrKeys = repoQrKeys;
        this.credsRepo = credsRepo;
        this.messageBus = messageBus;
    }

    public static MembersInjector<QrCodeFragment> create(
            Provider<QrKeysRepository> repoQrKeys, Provider<SearchHistory> credsRepo,
            Provider<AppealPrefs> messageBus) {
        return new FragmentQrAjmdrvMembersInjector(repoQrKeys, credsRepo, messageBus);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.qr.QrCodeFragment.credsRepo")
    public static void injectCredsRepo(QrCodeFragment instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.qr.QrCodeFragment.messageBus")
    public static void injectMessageBus(QrCodeFragment instance,
            AppealPrefs messageBus) {
        instance.messageBus = messageBus;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.qr.QrCodeFragment.repoQrKeys")
    public static void injectRepoQrKeys(QrCodeFragment instance,
            QrKeysRepository repoQrKeys) {
        instance.repoQrKeys = repoQrKeys;
    }

    @Override
    public void injectMembers(QrCodeFragment instance) {
        // The fixed order matters on failure: if a later provider throws, the earlier fields are
        // already assigned.
        injectRepoQrKeys(instance, repoQrKeys.get());
        injectCredsRepo(instance, credsRepo.get());
        injectMessageBus(instance, messageBus.get());
    }
}
