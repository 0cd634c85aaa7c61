package com.garratro.billet.clientv2.profileedit;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import app.data.AppSettings;
import app.data.UserPreferences;

import binary.BinaryRepository;

/**
 * Fills the config, repoBinary and settings fields of DialogChooseFarePeriodSa from the stored
 * providers.
 */
@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogChooseFarePeriodSaMembersInjector implements dagger.MembersInjector<DialogChooseFarePeriodSa> {
    private final Provider<AppSettings> configProvider;
    private final Provider<BinaryRepository> repoBinaryProvider;
    private final Provider<UserPreferences> settingsProvider;
    /**
     * Argument order is config, repoBinary, settings; create() passes them through unchanged.
     */
    public DialogChooseFarePeriodSaMembersInjector(Provider<AppSettings> configProvider, Provider<BinaryRepository> repoBinaryProvider, Provider<UserPreferences> settingsProvider) {
        this.configProvider = configProvider;
        this.repoBinaryProvider = repoBinaryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static dagger.MembersInjector<DialogChooseFarePeriodSa> create(Provider<AppSettings> configProvider, Provider<BinaryRepository> repoBinaryProvider, Provider<UserPreferences> settingsProvider) {
        return new DialogChooseFarePeriodSaMembersInjector(configProvider, repoBinaryProvider, settingsProvider);
    }

    /**
     * Direct field write, so config must stay visible to this package and non-final.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogChooseFarePeriodSa.config")
    public static void injectConfig(DialogChooseFarePeriodSa instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogChooseFarePeriodSa.repoBinary")
    public static void injectRepoBinary(DialogChooseFarePeriodSa instance, BinaryRepository repoBinary) {
        instance.repoBinary = repoBinary;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogChooseFarePeriodSa.settings")
    public static void injectSettings(DialogChooseFarePeriodSa instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void a(DialogChooseFarePeriodSa instance) {
        // Values are fetched at injection time in the order config, repoBinary, settings; if one
        // get() throws, the fields set before it stay set.
        injectConfig(instance, this.configProvider.get());
        injectRepoBinary(instance, this.repoBinaryProvider.get());
        injectSettings(instance, this.settingsProvider.get());
    }
}
