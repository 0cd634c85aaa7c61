/*
 * Dagger members injector that fills three fields of a FragmentLipaWallet (config, repoFares and
 * repoTags) from one Provider each, set once through the constructor or create. injectMembers
 * reads every provider in turn and passes each value to the static setter for that field. The
 * setters may also be called alone.
 */
package com.garratro.billet.clientv2.lipa;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.data.AppSettings;

import app.nfc.tag.NfcTagStore;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class FragmentLipaWalletMembersInjector implements MembersInjector<FragmentLipaWallet> {
    /**
     * Each injectMembers call asks these providers again, so the binding's scope decides whether
     * instances are shared.
     */
    private final Provider<AppSettings> configProvider;
    private final Provider<PurchasedSubscriptionRepository> repoFaresProvider;
    private final Provider<NfcTagStore> repoTagsProvider;

    public FragmentLipaWalletMembersInjector(
            Provider<AppSettings> configProvider,
            Provider<PurchasedSubscriptionRepository> repoFaresProvider,
            Provider<NfcTagStore> repoTagsProvider) {
        this.configProvider = configProvider;
        this.repoFaresProvider = repoFaresProvider;
        this.repoTagsProvider = repoTagsProvider;
    }

    public static MembersInjector<FragmentLipaWallet> create(
            Provider<AppSettings> configProvider,
            Provider<PurchasedSubscriptionRepository> repoFaresProvider,
            Provider<NfcTagStore> repoTagsProvider) {
        // The provider types are all different, so swapping two arguments fails to compile rather
        // than binding the wrong field.
        return new FragmentLipaWalletMembersInjector(
                configProvider,
                repoFaresProvider,
                repoTagsProvider);
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaWallet.config} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaWallet.config")
    public static void injectConfig(FragmentLipaWallet instance, AppSettings config) {
        // Direct assignment from this class means none of the three FragmentLipaWallet fields can
        // be private.
        instance.config = config;
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaWallet.repoFares} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaWallet.repoFares")
    public static void injectRepoFares(FragmentLipaWallet instance, PurchasedSubscriptionRepository repoFares) {
        instance.repoFares = repoFares;
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaWallet.repoTags} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaWallet.repoTags")
    public static void injectRepoTags(FragmentLipaWallet instance, NfcTagStore repoTags) {
        instance.repoTags = repoTags;
    }

    @Override
    public void injectMembers(FragmentLipaWallet instance) {
        // Runs config, repoFares, repoTags in that order; a provider that throws stops the
        // sequence and leaves the remaining fields unset.
        injectConfig(instance, configProvider.get());
        injectRepoFares(instance, repoFaresProvider.get());
        injectRepoTags(instance, repoTagsProvider.get());
    }
}
