/*
 * Fills seven fields of a ContentDisplayQrPayment from Dagger providers. The constructor and
 * create only store the providers. No dependency is resolved until injectMembers runs, which calls
 * get on each provider and hands the result to a static inject method. That method assigns the
 * instance field directly, so those fields must be reachable from this package. The static inject
 * methods can also be called one at a time, which lets a single field be set without going through
 * the providers.
 */
package com.garratro.billet.clientv2.qr;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.UserPreferences;

import appeal.AppealPrefs;

import app.nfc.tag.NfcTagStore;

import accounts.AccountsRepository;

import qrkeys.QrKeysRepository;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

@DaggerGenerated
@QualifierMetadata
public final class ContentDisplayQrPaymentMembersInjector implements MembersInjector<ContentDisplayQrPayment> {
    /**
     * Each field is named after the fragment field it fills, and its name is kept even where it
     * differs from the provided type, for example messageBus holds AppealPrefs.
     */
    private final Provider<UserPreferences> settings;

    private final Provider<AppealPrefs> messageBus;

    private final Provider<PurchasedSubscriptionRepository> repoFares;

    private final Provider<AppSettings> config;

    private final Provider<NfcTagStore> repoTags;

    private final Provider<AccountsRepository> repoAccounts;

    private final Provider<QrKeysRepository> repoQr;

    public ContentDisplayQrPaymentMembersInjector(Provider<UserPreferences> settings,
            Provider<AppealPrefs> messageBus, Provider<PurchasedSubscriptionRepository> repoFares,
            Provider<AppSettings> config, Provider<NfcTagStore> repoTags,
            Provider<AccountsRepository> repoAccounts, Provider<QrKeysRepository> repoQr) {
        this.settings = settings;
        this.messageBus = messageBus;
        this.repoFares = repoFares;
        this.config = config;
        this.repoTags = repoTags;
        this.repoAccounts = repoAccounts;
        this.repoQr = repoQr;
    }

    public static MembersInjector<ContentDisplayQrPayment> create(
            Provider<UserPreferences> settings, Provider<AppealPrefs> messageBus,
            Provider<PurchasedSubscriptionRepository> repoFares, Provider<AppSettings> config,
            Provider<NfcTagStore> repoTags, Provider<AccountsRepository> repoAccounts,
            Provider<QrKeysRepository> repoQr) {
        // Same as calling the constructor; it exists so generated components can get a
        // MembersInjector without naming the concrete class.
        return new ContentDisplayQrPaymentMembersInjector(settings, messageBus, repoFares, config, repoTags, repoAccounts, repoQr);
    }

    /**
     * The annotation string records the exact fragment field this method writes, so it must keep
     * matching that field's name.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.config")
    public static void injectConfig(ContentDisplayQrPayment instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.messageBus")
    public static void injectMessageBus(ContentDisplayQrPayment instance,
            AppealPrefs messageBus) {
        instance.messageBus = messageBus;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.repoAccounts")
    public static void injectRepoAccounts(ContentDisplayQrPayment instance,
            AccountsRepository repoAccounts) {
        instance.repoAccounts = repoAccounts;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.repoFares")
    public static void injectRepoFares(ContentDisplayQrPayment instance,
            PurchasedSubscriptionRepository repoFares) {
        instance.repoFares = repoFares;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.repoQr")
    public static void injectRepoQr(ContentDisplayQrPayment instance,
            QrKeysRepository repoQr) {
        instance.repoQr = repoQr;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.repoTags")
    public static void injectRepoTags(ContentDisplayQrPayment instance,
            NfcTagStore repoTags) {
        instance.repoTags = repoTags;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.qr.ContentDisplayQrPayment.settings")
    public static void injectSettings(ContentDisplayQrPayment instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void injectMembers(ContentDisplayQrPayment instance) {
        // Each call resolves every provider once more. Whether a call returns a new object or a
        // shared one depends on the scope of that binding, not on this class. Assignment follows
        // this fixed order, so if a provider throws, the fields before it are already set and the
        // ones after it are not.
        injectSettings(instance, settings.get());
        injectMessageBus(instance, messageBus.get());
        injectRepoFares(instance, repoFares.get());
        injectConfig(instance, config.get());
        injectRepoTags(instance, repoTags.get());
        injectRepoAccounts(instance, repoAccounts.get());
        injectRepoQr(instance, repoQr.get());
    }
}
