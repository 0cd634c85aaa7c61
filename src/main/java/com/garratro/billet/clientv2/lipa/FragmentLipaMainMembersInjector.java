/*
 * Dagger members injector that fills four fields of a FragmentLipaMain (credsRepo, config,
 * repoTags and repoAccounts), each from its own Provider. The providers are fixed once the
 * constructor or the static create factory has run. injectMembers calls get on every provider in
 * turn and passes each value to a static helper that assigns the matching field. Each helper can
 * also be called alone to set a single field.
 */
package com.garratro.billet.clientv2.lipa;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.SearchHistory;

import app.nfc.tag.NfcTagStore;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import accounts.AccountsRepository;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class FragmentLipaMainMembersInjector implements MembersInjector<FragmentLipaMain> {
    /**
     * Each provider is queried on every injectMembers call, so the binding's scope decides whether
     * the fragment gets a shared instance or a fresh one.
     */
    private final Provider<SearchHistory> credsRepoProvider;
    private final Provider<AppSettings> configProvider;
    private final Provider<NfcTagStore> repoTagsProvider;
    private final Provider<AccountsRepository> repoAccountsProvider;

    public FragmentLipaMainMembersInjector(
            Provider<SearchHistory> credsRepoProvider,
            Provider<AppSettings> configProvider,
            Provider<NfcTagStore> repoTagsProvider,
            Provider<AccountsRepository> repoAccountsProvider) {
        this.credsRepoProvider = credsRepoProvider;
        this.configProvider = configProvider;
        this.repoTagsProvider = repoTagsProvider;
        this.repoAccountsProvider = repoAccountsProvider;
    }

    public static MembersInjector<FragmentLipaMain> create(
            Provider<SearchHistory> credsRepoProvider,
            Provider<AppSettings> configProvider,
            Provider<NfcTagStore> repoTagsProvider,
            Provider<AccountsRepository> repoAccountsProvider) {
        // The four provider types differ, so passing them in the wrong order fails to compile
        // rather than binding the wrong field.
        return new FragmentLipaMainMembersInjector(
                credsRepoProvider,
                configProvider,
                repoTagsProvider,
                repoAccountsProvider);
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaMain.config} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaMain.config")
    public static void injectConfig(FragmentLipaMain instance, AppSettings config) {
        // Each helper writes its field directly from outside FragmentLipaMain, so none of the four
        // fields there may be private.
        instance.config = config;
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaMain.credsRepo} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaMain.credsRepo")
    public static void injectCredsRepo(FragmentLipaMain instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaMain.repoAccounts} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaMain.repoAccounts")
    public static void injectRepoAccounts(FragmentLipaMain instance, AccountsRepository repoAccounts) {
        instance.repoAccounts = repoAccounts;
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaMain.repoTags} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaMain.repoTags")
    public static void injectRepoTags(FragmentLipaMain instance, NfcTagStore repoTags) {
        instance.repoTags = repoTags;
    }

    @Override
    public void injectMembers(FragmentLipaMain instance) {
        // Fields are set in the order credsRepo, config, repoTags, repoAccounts; if one provider
        // throws, the fields after it stay unset.
        injectCredsRepo(instance, credsRepoProvider.get());
        injectConfig(instance, configProvider.get());
        injectRepoTags(instance, repoTagsProvider.get());
        injectRepoAccounts(instance, repoAccountsProvider.get());
    }
}
