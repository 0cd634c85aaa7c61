/*
 * Writes a UserPreferences value into DialogChartEvents' settings field: injectMembers fetches it
 * from the provider on each call and passes it to injectSettings, which assigns the field
 * directly.
 */
package com.garratro.billet.clientv2.charts;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata
public final class DialogChartEventsFactory implements MembersInjector<DialogChartEvents> {
  private final Provider<UserPreferences> settingsProvider;

  public DialogChartEventsFactory(Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DialogChartEvents> create(
      Provider<UserPreferences> settingsProvider) {
    return new DialogChartEventsFactory(settingsProvider);
  }

  @Override
  public void injectMembers(DialogChartEvents instance) {
    // If the provider throws, settings stays unset and the exception propagates to the caller.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.charts.DialogChartEvents.settings")
  public static void injectSettings(DialogChartEvents instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
