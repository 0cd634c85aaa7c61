/*
 * Fills a DialogPurchaseFare's settings, config and repoFares fields from three providers.
 * injectMembers calls get() on each provider for every instance it injects, in the order settings,
 * config, repoFares. The static inject methods write the fields directly, so those fields must be
 * reachable from this package.
 */
package com.garratro.billet.clientv2.subscriptions;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata
public final class DialogPurchaseFareFactory implements MembersInjector<DialogPurchaseFare> {

    private final javax.inject.Provider<UserPreferences> settingsProvider;

    private final javax.inject.Provider<AppSettings> configProvider;

    private final javax.inject.Provider<PurchasedSubscriptionRepository> repoFaresProvider;

    /**
     * Stores the three providers without calling them; nothing is fetched until injectMembers
     * runs.
     */
    public DialogPurchaseFareFactory(javax.inject.Provider<UserPreferences> settingsProvider, javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<PurchasedSubscriptionRepository> repoFaresProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.repoFaresProvider = repoFaresProvider;
    }

    /**
     * Static creation method that returns this injector typed as
     * MembersInjector<DialogPurchaseFare>.
     */
    public static MembersInjector<DialogPurchaseFare> create(javax.inject.Provider<UserPreferences> settingsProvider, javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<PurchasedSubscriptionRepository> repoFaresProvider) {
        return new DialogPurchaseFareFactory(settingsProvider, configProvider, repoFaresProvider);
    }

    /**
     * The annotation string names the field this method assigns; the method stores the value as
     * given, null included.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare.config")
    public static void injectConfig(DialogPurchaseFare instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare.repoFares")
    public static void injectRepoFares(DialogPurchaseFare instance,
            PurchasedSubscriptionRepository repoFares) {
        instance.repoFares = repoFares;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare.settings")
    public static void injectSettings(DialogPurchaseFare instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void injectMembers(DialogPurchaseFare instance) {
        // get() is called anew on each injection, so whether two dialogs share an instance depends
        // on each provider's binding scope.
        injectSettings(instance, settingsProvider.get());
        injectConfig(instance, configProvider.get());
        injectRepoFares(instance, repoFaresProvider.get());
    }
}
