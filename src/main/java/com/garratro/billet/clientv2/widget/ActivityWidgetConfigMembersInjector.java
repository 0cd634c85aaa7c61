/*
 * Sets the settings field of an ActivityWidgetConfig to a UserPreferences value taken from a
 * Provider. injectMembers fetches the value and passes it to the static injectConfig, which only
 * writes the field.
 */
package com.garratro.billet.clientv2.widget;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.UserPreferences;

@QualifierMetadata
@DaggerGenerated
public final class ActivityWidgetConfigMembersInjector implements MembersInjector<ActivityWidgetConfig> {
  private final Provider<UserPreferences> settingsProvider;

  public ActivityWidgetConfigMembersInjector(Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ActivityWidgetConfig> create(
      Provider<UserPreferences> settingsProvider) {
    return new ActivityWidgetConfigMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(ActivityWidgetConfig instance) {
    // The provider is queried once per injectMembers call, and the value goes into the field named
    // settings even though the setter is called injectConfig.
    injectConfig(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.widget.ActivityWidgetConfig.settings")
  public static void injectConfig(ActivityWidgetConfig instance, UserPreferences settings) {
    // This direct write from another class means settings must not be private.
    instance.settings = settings;
  }
}
