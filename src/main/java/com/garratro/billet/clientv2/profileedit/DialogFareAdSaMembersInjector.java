/*
 * Sets DialogFareAdSa's config, repoBinary and settings fields by direct assignment from three
 * stored providers. The constructor and create only store them. injectMembers reads each provider
 * once, in the order config, repoBinary, settings, and passes the value to the matching static
 * helper, which can also set its single field alone.
 */
package com.garratro.billet.clientv2.profileedit;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import app.data.AppSettings;
import app.data.UserPreferences;

import binary.BinaryRepository;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogFareAdSaMembersInjector implements dagger.MembersInjector<DialogFareAdSa> {
    /**
     * Resolved on each injectMembers call, not here; instance sharing follows each provider's
     * scope.
     */
    private final Provider<AppSettings> configProvider;
    private final Provider<BinaryRepository> repoBinaryProvider;
    private final Provider<UserPreferences> settingsProvider;
    public DialogFareAdSaMembersInjector(Provider<AppSettings> configProvider, Provider<BinaryRepository> repoBinaryProvider, Provider<UserPreferences> settingsProvider) {
        this.configProvider = configProvider;
        this.repoBinaryProvider = repoBinaryProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static factory with the constructor's argument order.
     */
    public static dagger.MembersInjector<DialogFareAdSa> create(Provider<AppSettings> configProvider, Provider<BinaryRepository> repoBinaryProvider, Provider<UserPreferences> settingsProvider) {
        return new DialogFareAdSaMembersInjector(configProvider, repoBinaryProvider, settingsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogFareAdSa.config")
    public static void injectConfig(DialogFareAdSa instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogFareAdSa.repoBinary")
    public static void injectRepoBinary(DialogFareAdSa instance, BinaryRepository repoBinary) {
        instance.repoBinary = repoBinary;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogFareAdSa.settings")
    public static void injectSettings(DialogFareAdSa instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void injectMembers(DialogFareAdSa instance) {
        // A provider whose get() throws aborts the sequence, leaving the later fields unset.
        injectConfig(instance, this.configProvider.get());
        injectRepoBinary(instance, this.repoBinaryProvider.get());
        injectSettings(instance, this.settingsProvider.get());
    }
}
