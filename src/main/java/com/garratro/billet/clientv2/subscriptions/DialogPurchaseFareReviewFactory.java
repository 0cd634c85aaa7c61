package com.garratro.billet.clientv2.subscriptions;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import settings.AppConfig;
import app.data.UserPreferences;

/**
 * Sets settings, config and repoFares on a DialogPurchaseFareReview from three providers. The
 * static inject methods assign the fields directly, so those fields must not be private. Each key
 * string names the field it writes.
 */
@e_2
@w_2
public final class DialogPurchaseFareReviewFactory implements g_2<DialogPurchaseFareReview> {

    private final P4.c_2<UserPreferences> settingsProvider;

    private final P4.c_2<AppConfig> configProvider;

    private final P4.c_2<PurchasedSubscriptionRepository> repoFaresProvider;

    public DialogPurchaseFareReviewFactory(P4.c_2<UserPreferences> settingsProvider, P4.c_2<AppConfig> configProvider, P4.c_2<PurchasedSubscriptionRepository> repoFaresProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.repoFaresProvider = repoFaresProvider;
    }

    public static g_2<DialogPurchaseFareReview> create(P4.c_2<UserPreferences> settingsProvider, P4.c_2<AppConfig> configProvider, P4.c_2<PurchasedSubscriptionRepository> repoFaresProvider) {
        return new DialogPurchaseFareReviewFactory(settingsProvider, configProvider, repoFaresProvider);
    }

    @k_2("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareReview.config")
    public static void injectConfig(DialogPurchaseFareReview instance, AppConfig config) {
        instance.config = config;
    }

    @k_2("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareReview.repoFares")
    public static void injectRepoFares(DialogPurchaseFareReview instance,
            PurchasedSubscriptionRepository repoFares) {
        instance.repoFares = repoFares;
    }

    @k_2("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareReview.settings")
    public static void injectSettings(DialogPurchaseFareReview instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void a(DialogPurchaseFareReview instance) {
        injectSettings(instance, settingsProvider.get());
        injectConfig(instance, configProvider.get());
        injectRepoFares(instance, repoFaresProvider.get());
    }
}
