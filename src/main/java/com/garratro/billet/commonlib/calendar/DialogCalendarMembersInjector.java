/*
 * Fills the config and settings fields of a DialogCalendar from two providers, acting as Dagger's
 * MembersInjector for that class. The constructor and create only keep the providers.
 * injectMembers draws one value from each, config first and then settings, and passes them to the
 * static setters. Callers that already hold the values can call those setters directly.
 */
package com.garratro.billet.commonlib.calendar;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;
import app.data.AppSettings;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata
public final class DialogCalendarMembersInjector implements MembersInjector<DialogCalendar> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  public DialogCalendarMembersInjector(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DialogCalendar> create(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    return new DialogCalendarMembersInjector(configProvider, settingsProvider);
  }

  @Override
  public void injectMembers(DialogCalendar instance) {
    // get() runs on each provider every time this is called, so each instance receives whatever
    // the provider returns at that moment.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.calendar.DialogCalendar.config")
  public static void injectConfig(DialogCalendar instance, AppSettings config) {
    // This is a direct field write, so the field must stay reachable from this package.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.calendar.DialogCalendar.settings")
  public static void injectSettings(DialogCalendar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
