package com.garratro.billet.clientv2.profileedit;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import binary.BinaryRepository;

/**
 * Fills config, repoBinary and settings on DialogFareAdSa from the three stored providers.
 */
@e_2
@dagger.internal.w_2
public final class DialogFareAdSaMembersInjector implements f4.g_2<DialogFareAdSa> {
    private final c_2<AppSettings> configProvider;
    private final c_2<BinaryRepository> repoBinaryProvider;
    private final c_2<UserPreferences> settingsProvider;
    /**
     * Each slot has a different type argument, so swapped arguments fail to compile.
     */
    public DialogFareAdSaMembersInjector(c_2<AppSettings> configProvider, c_2<BinaryRepository> repoBinaryProvider, c_2<UserPreferences> settingsProvider) {
        this.configProvider = configProvider;
        this.repoBinaryProvider = repoBinaryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static f4.g_2<DialogFareAdSa> create(c_2<AppSettings> configProvider, c_2<BinaryRepository> repoBinaryProvider, c_2<UserPreferences> settingsProvider) {
        return new DialogFareAdSaMembersInjector(configProvider, repoBinaryProvider, settingsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogFareAdSa.config")
    public static void injectConfig(DialogFareAdSa instance, AppSettings config) {
        instance.config = config;
    }

    /**
     * Writes the field directly; repoBinary must stay non-private and non-final in DialogFareAdSa.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogFareAdSa.repoBinary")
    public static void injectRepoBinary(DialogFareAdSa instance, BinaryRepository repoBinary) {
        instance.repoBinary = repoBinary;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogFareAdSa.settings")
    public static void injectSettings(DialogFareAdSa instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void a(DialogFareAdSa instance) {
        // get() is called again on every injection, applying config, repoBinary and settings in
        // turn.
        injectConfig(instance, this.configProvider.get());
        injectRepoBinary(instance, this.repoBinaryProvider.get());
        injectSettings(instance, this.settingsProvider.get());
    }
}
