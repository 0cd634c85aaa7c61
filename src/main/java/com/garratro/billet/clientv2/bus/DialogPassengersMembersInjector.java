/*
 * Fills the config and settings fields of a DialogPassengersBus from AppSettings and
 * UserPreferences providers. injectMembers reads each provider once per call and passes the value
 * to a static setter that assigns the field directly.
 */
package com.garratro.billet.clientv2.bus;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.AppSettings;
import app.data.UserPreferences;
import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class DialogPassengersMembersInjector implements MembersInjector<DialogPassengersBus> {
    private final Provider<AppSettings> configProvider;

    private final Provider<UserPreferences> settingsProvider;

    public DialogPassengersMembersInjector(Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(DialogPassengersBus instance) {
        // config is assigned before settings; if the settings provider throws, config is already
        // set.
        injectConfig(instance,configProvider.get());
        injectSettings(instance,settingsProvider.get());
    }

    public static MembersInjector<DialogPassengersBus> create(Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider) {
  return new DialogPassengersMembersInjector(configProvider,settingsProvider);
    }

    /**
     * Also callable without an injector instance; it only assigns the field, with no null check.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogPassengersBus.config")
    public static void injectConfig(DialogPassengersBus instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogPassengersBus.settings")
    public static void injectSettings(DialogPassengersBus instance, UserPreferences settings) {
        instance.settings = settings;
    }
}
