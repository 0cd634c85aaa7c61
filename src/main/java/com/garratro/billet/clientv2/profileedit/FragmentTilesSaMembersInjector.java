/*
 * Sets TilesFragment's four dependency fields (settings, config, repoBinary and repoUser) by
 * direct assignment from providers stored at construction. injectMembers reads the providers in
 * the constructor's order and hands each value to its static helper. The helpers can also set a
 * single field on their own.
 */
package com.garratro.billet.clientv2.profileedit;

import app.user.UserRepository;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import app.data.AppSettings;
import app.data.UserPreferences;

import binary.BinaryRepository;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentTilesSaMembersInjector implements dagger.MembersInjector<TilesFragment> {
    /**
     * Each provider is kept unresolved; instance sharing across fragments follows the provider's
     * own scope.
     */
    private final Provider<UserPreferences> settingsProvider;
    private final Provider<AppSettings> configProvider;
    private final Provider<BinaryRepository> repoBinaryProvider;
    /**
     * Typed UserRepository; it is the last field written by injectMembers.
     */
    private final Provider<UserRepository> repoUserProvider;
    /**
     * Providers are only kept here; none is asked for a value until injectMembers() runs.
     */
    public FragmentTilesSaMembersInjector(Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider, Provider<BinaryRepository> repoBinaryProvider, Provider<UserRepository> repoUserProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.repoBinaryProvider = repoBinaryProvider;
        this.repoUserProvider = repoUserProvider;
    }

    /**
     * Static factory taking the four providers in the constructor's order.
     */
    public static dagger.MembersInjector<TilesFragment> create(Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider, Provider<BinaryRepository> repoBinaryProvider, Provider<UserRepository> repoUserProvider) {
        return new FragmentTilesSaMembersInjector(settingsProvider, configProvider, repoBinaryProvider, repoUserProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.TilesFragment.config")
    public static void injectConfig(TilesFragment instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.TilesFragment.repoBinary")
    public static void injectRepoBinary(TilesFragment instance, BinaryRepository repoBinary) {
        instance.repoBinary = repoBinary;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.TilesFragment.repoUser")
    public static void injectRepoUser(TilesFragment instance, UserRepository repoUser) {
        instance.repoUser = repoUser;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.TilesFragment.settings")
    public static void injectSettings(TilesFragment instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void injectMembers(TilesFragment instance) {
        injectSettings(instance, this.settingsProvider.get());
        injectConfig(instance, this.configProvider.get());
        injectRepoBinary(instance, this.repoBinaryProvider.get());
        injectRepoUser(instance, this.repoUserProvider.get());
    }
}
