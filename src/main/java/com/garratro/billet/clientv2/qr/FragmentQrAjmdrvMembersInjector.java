package com.garratro.billet.clientv2.qr;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.data.SearchHistory;

import app.qrkeys.QrKeysRepository;

import appeal.AppealPrefs;

@e_2
@w_2
public final class FragmentQrAjmdrvMembersInjector implements g_2<FragmentQrAjmdrv> {
    private final c_2<QrKeysRepository> repoQrKeys;

    private final c_2<SearchHistory> credsRepo;

    private final c_2<AppealPrefs> messageBus;

    public FragmentQrAjmdrvMembersInjector(c_2<QrKeysRepository> repoQrKeys,
            c_2<SearchHistory> credsRepo, c_2<AppealPrefs> messageBus) {
        this.repoQrKeys = repoQrKeys;
        this.credsRepo = credsRepo;
        this.messageBus = messageBus;
    }

    public static g_2<FragmentQrAjmdrv> create(
            c_2<QrKeysRepository> repoQrKeys, c_2<SearchHistory> credsRepo,
            c_2<AppealPrefs> messageBus) {
        return new FragmentQrAjmdrvMembersInjector(repoQrKeys, credsRepo, messageBus);
    }

    @k_2("com.garratro.billet.clientv2.qr.FragmentQrAjmdrv.credsRepo")
    public static void injectCredsRepo(FragmentQrAjmdrv instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    @k_2("com.garratro.billet.clientv2.qr.FragmentQrAjmdrv.messageBus")
    public static void injectMessageBus(FragmentQrAjmdrv instance,
            AppealPrefs messageBus) {
        instance.messageBus = messageBus;
    }

    @k_2("com.garratro.billet.clientv2.qr.FragmentQrAjmdrv.repoQrKeys")
    public static void injectRepoQrKeys(FragmentQrAjmdrv instance,
            QrKeysRepository repoQrKeys) {
        instance.repoQrKeys = repoQrKeys;
    }

    @Override
    public void a(FragmentQrAjmdrv instance) {
        injectRepoQrKeys(instance, repoQrKeys.get());
        injectCredsRepo(instance, credsRepo.get());
        injectMessageBus(instance, messageBus.get());
    }
}
