package com.garratro.billet.clientv2.qr;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import appeal.AppealPrefs;

import app.nfc.tag.NfcTagStore;

import app.accounts.AccountsRepository;

import app.qrkeys.QrKeysRepository;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

@e_2
@w_2
public final class ContentDisplayQrPaymentMembersInjector implements g_2<ContentDisplayQrPayment> {
    private final c_2<UserPreferences> settings;

    private final c_2<AppealPrefs> messageBus;

    private final c_2<PurchasedSubscriptionRepository> repoFares;

    private final c_2<AppSettings> config;

    private final c_2<NfcTagStore> repoTags;

    private final c_2<AccountsRepository> repoAccounts;

    private final c_2<QrKeysRepository> repoQr;

    public ContentDisplayQrPaymentMembersInjector(c_2<UserPreferences> settings,
            c_2<AppealPrefs> messageBus, c_2<PurchasedSubscriptionRepository> repoFares,
            c_2<AppSettings> config, c_2<NfcTagStore> repoTags,
            c_2<AccountsRepository> repoAccounts, c_2<QrKeysRepository> repoQr) {
        this.settings = settings;
        this.messageBus = messageBus;
        this.repoFares = repoFares;
        this.config = config;
        this.repoTags = repoTags;
        this.repoAccounts = repoAccounts;
        this.repoQr = repoQr;
    }

    /**
     * Same as the constructor. The argument order matches the field list.
     */
    public static g_2<ContentDisplayQrPayment> create(
            c_2<UserPreferences> settings, c_2<AppealPrefs> messageBus,
            c_2<PurchasedSubscriptionRepository> repoFares, c_2<AppSettings> config,
            c_2<NfcTagStore> repoTags, c_2<AccountsRepository> repoAccounts,
            c_2<QrKeysRepository> repoQr) {
        return new ContentDisplayQrPaymentMembersInjector(settings, messageBus, repoFares, config, repoTags, repoAccounts, repoQr);
    }

    /**
     * Assigns the field directly, so ContentDisplayQrPayment.config must stay non-private and
     * visible in this package. The annotation string names that field. The other inject methods
     * follow the same rule for their own fields.
     */
    @k_2("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.config")
    public static void injectConfig(ContentDisplayQrPayment instance, AppSettings config) {
        instance.config = config;
    }

    @k_2("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.messageBus")
    public static void injectMessageBus(ContentDisplayQrPayment instance,
            AppealPrefs messageBus) {
        instance.messageBus = messageBus;
    }

    @k_2("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.repoAccounts")
    public static void injectRepoAccounts(ContentDisplayQrPayment instance,
            AccountsRepository repoAccounts) {
        instance.repoAccounts = repoAccounts;
    }

    @k_2("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.repoFares")
    public static void injectRepoFares(ContentDisplayQrPayment instance,
            PurchasedSubscriptionRepository repoFares) {
        instance.repoFares = repoFares;
    }

    @k_2("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.repoQr")
    public static void injectRepoQr(ContentDisplayQrPayment instance,
            QrKeysRepository repoQr) {
        instance.repoQr = repoQr;
    }

    @k_2("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.repoTags")
    public static void injectRepoTags(ContentDisplayQrPayment instance,
            NfcTagStore repoTags) {
        instance.repoTags = repoTags;
    }

    @k_2("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.settings")
    public static void injectSettings(ContentDisplayQrPayment instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void a(ContentDisplayQrPayment instance) {
        injectSettings(instance, settings.get());
        injectMessageBus(instance, messageBus.get());
        injectRepoFares(instance, repoFares.get());
        injectConfig(instance, config.get());
        injectRepoTags(instance, repoTags.get());
        injectRepoAccounts(instance, repoAccounts.get());
        injectRepoQr(instance, repoQr.get());
    }
}
