package com.garratro.billet.clientv2.profileedit;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import binary.BinaryRepository;

/**
 * Fills the config, repoBinary and settings fields of DialogChooseFarePeriodSa from the stored
 * providers.
 */
@e_2
@dagger.internal.w_2
public final class DialogChooseFarePeriodSaMembersInjector implements f4.g_2<DialogChooseFarePeriodSa> {
    private final c_2<AppSettings> configProvider;
    private final c_2<BinaryRepository> repoBinaryProvider;
    private final c_2<UserPreferences> settingsProvider;
    /**
     * Argument order is config, repoBinary, settings; create() passes them through unchanged.
     */
    public DialogChooseFarePeriodSaMembersInjector(c_2<AppSettings> configProvider, c_2<BinaryRepository> repoBinaryProvider, c_2<UserPreferences> settingsProvider) {
        this.configProvider = configProvider;
        this.repoBinaryProvider = repoBinaryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static f4.g_2<DialogChooseFarePeriodSa> create(c_2<AppSettings> configProvider, c_2<BinaryRepository> repoBinaryProvider, c_2<UserPreferences> settingsProvider) {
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
