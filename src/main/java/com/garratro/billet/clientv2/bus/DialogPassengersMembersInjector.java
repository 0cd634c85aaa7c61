package com.garratro.billet.clientv2.bus;

import P4.c_2;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.AppSettings;
import app.data.UserPreferences;
import app.annotation2.g_2;

@QualifierMetadata
@DaggerGenerated
public final class DialogPassengersMembersInjector implements g_2<DialogPassengersBus> {
    private final c_2<AppSettings> configProvider;

    private final c_2<UserPreferences> settingsProvider;

    public DialogPassengersMembersInjector(c_2<AppSettings> configProvider, c_2<UserPreferences> settingsProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void a(DialogPassengersBus instance) {
        injectConfig(instance,configProvider.get());
        injectSettings(instance,settingsProvider.get());
    }

    public static g_2<DialogPassengersBus> create(c_2<AppSettings> configProvider, c_2<UserPreferences> settingsProvider) {
  return new DialogPassengersMembersInjector(configProvider,settingsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogPassengersBus.config")
    public static void injectConfig(DialogPassengersBus instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogPassengersBus.settings")
    public static void injectSettings(DialogPassengersBus instance, UserPreferences settings) {
        instance.settings = settings;
    }
}
