package com.garratro.billet.clientv2.subscriptions;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import settings.AppConfig;
import app.data.UserPreferences;

/**
 * Sets settings, config and repoFares on a DialogPurchaseFare from three providers. The static
 * inject methods assign the fields directly, so those fields must not be private. Each key string
 * names the field it writes.
 */
@e_2
@w_2
public final class DialogPurchaseFareFactory implements g_2<DialogPurchaseFare> {

    private final P4.c_2<UserPreferences> settingsProvider;

    private final P4.c_2<AppConfig> configProvider;

    private final P4.c_2<PurchasedSubscriptionRepository> repoFaresProvider;

    public DialogPurchaseFareFactory(P4.c_2<UserPreferences> settingsProvider, P4.c_2<AppConfig> configProvider, P4.c_2<PurchasedSubscriptionRepository> repoFaresProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.repoFaresProvider = repoFaresProvider;
    }

    public static g_2<DialogPurchaseFare> create(P4.c_2<UserPreferences> settingsProvider, P4.c_2<AppConfig> configProvider, P4.c_2<PurchasedSubscriptionRepository> repoFaresProvider) {
        return new DialogPurchaseFareFactory(settingsProvider, configProvider, repoFaresProvider);
    }

    @k_2("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare.config")
    public static void injectConfig(DialogPurchaseFare instance, AppConfig config) {
        instance.config = config;
    }

    @k_2("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare.repoFares")
    public static void injectRepoFares(DialogPurchaseFare instance,
            PurchasedSubscriptionRepository repoFares) {
        instance.repoFares = repoFares;
    }

    @k_2("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare.settings")
    public static void injectSettings(DialogPurchaseFare instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void a(DialogPurchaseFare instance) {
        injectSettings(instance, settingsProvider.get());
        injectConfig(instance, configProvider.get());
        injectRepoFares(instance, repoFaresProvider.get());
    }
}
