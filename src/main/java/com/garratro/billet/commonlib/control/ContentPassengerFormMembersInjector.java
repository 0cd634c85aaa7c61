package com.garratro.billet.commonlib.control;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import appconfig.AppConfig;
import app.data.UserPreferences;

@e_2
@w_2
public final class ContentPassengerFormMembersInjector implements f4.g_2<ContentPassengerForm> {
    private final P4.c_2<AppConfig> configProvider;

    private final P4.c_2<UserPreferences> settingsProvider;

    public ContentPassengerFormMembersInjector(P4.c_2<AppConfig> configProvider,
        P4.c_2<UserPreferences> settingsProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    public static f4.g_2<ContentPassengerForm> create(P4.c_2<AppConfig> configProvider,
        P4.c_2<UserPreferences> settingsProvider) {
        return new ContentPassengerFormMembersInjector(configProvider, settingsProvider);
    }

    @Override
    public void a(ContentPassengerForm instance) {
        injectConfig(instance, configProvider.get());
        injectSettings(instance, settingsProvider.get());
    }

    /**
     * Names the target field, and renaming that field must keep this string in step.
     */
    @InjectedFieldSignature("com.garratro.billet.commonlib.control.ContentPassengerForm.config")
    public static void injectConfig(ContentPassengerForm instance, AppConfig config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.commonlib.control.ContentPassengerForm.settings")
    public static void injectSettings(ContentPassengerForm instance, UserPreferences settings) {
        instance.settings = settings;
    }
}
