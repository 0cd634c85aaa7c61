/*
 * Sets ChooseFarePeriodDialog's three dependency fields by direct assignment, with one provider
 * per field. The constructor and create only store the providers. injectMembers pulls one value
 * from each provider in the order config, repoBinary, settings, and writes it through the matching
 * static helper. Each helper can also be called on its own to set one field.
 */
package com.garratro.billet.clientv2.profileedit;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import app.data.AppSettings;
import app.data.UserPreferences;

import binary.BinaryRepository;

/**
 * Fills the config, repoBinary and settings fields of ChooseFarePeriodDialog from the stored
 * providers.
 */
@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogChooseFarePeriodSaMembersInjector implements dagger.MembersInjector<ChooseFarePeriodDialog> {
    /**
     * Kept unresolved; get() runs again on every injectMembers call, so whether two dialogs share
     * an instance depends on the provider's own scoping.
     */
    private final Provider<AppSettings> configProvider;
    private final Provider<BinaryRepository> repoBinaryProvider;
    private final Provider<UserPreferences> settingsProvider;
    public DialogChooseFarePeriodSaMembersInjector(Provider<AppSettings> configProvider, Provider<BinaryRepository> repoBinaryProvider, Provider<UserPreferences> settingsProvider) {
        this.configProvider = configProvider;
        this.repoBinaryProvider = repoBinaryProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static factory taking the same three providers in the same order as the constructor.
     */
    public static dagger.MembersInjector<ChooseFarePeriodDialog> create(Provider<AppSettings> configProvider, Provider<BinaryRepository> repoBinaryProvider, Provider<UserPreferences> settingsProvider) {
        return new DialogChooseFarePeriodSaMembersInjector(configProvider, repoBinaryProvider, settingsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.ChooseFarePeriodDialog.config")
    public static void injectConfig(ChooseFarePeriodDialog instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.ChooseFarePeriodDialog.repoBinary")
    public static void injectRepoBinary(ChooseFarePeriodDialog instance, BinaryRepository repoBinary) {
        instance.repoBinary = repoBinary;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.ChooseFarePeriodDialog.settings")
    public static void injectSettings(ChooseFarePeriodDialog instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void injectMembers(ChooseFarePeriodDialog instance) {
        // If a get() throws, injection stops there and the fields after it stay unset.
        injectConfig(instance, this.configProvider.get());
        injectRepoBinary(instance, this.repoBinaryProvider.get());
        injectSettings(instance, this.settingsProvider.get());
    }
}
