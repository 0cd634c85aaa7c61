/*
 * Fills the config and settings fields of a UserSuggestionDialog from two providers. injectMembers
 * takes a value from each provider and assigns config first and then settings. Each static inject
 * method assigns one field directly, and create builds an instance from the two providers.
 */
package com.garratro.billet.clientv2.enr;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogUserSuggestionEnrMembersInjector implements MembersInjector<UserSuggestionDialog> {
  private final Provider<app.data.AppSettings> configProvider;

  private final Provider<app.data.UserPreferences> settingsProvider;

  /**
   * The providers are kept as given and queried only inside injectMembers, once for each injected
   * dialog.
   */
  public DialogUserSuggestionEnrMembersInjector(Provider<app.data.AppSettings> configProvider,
      Provider<app.data.UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<UserSuggestionDialog> create(
      Provider<app.data.AppSettings> configProvider, Provider<app.data.UserPreferences> settingsProvider) {
    return new DialogUserSuggestionEnrMembersInjector(configProvider, settingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.enr.UserSuggestionDialog.config")
  public static void injectConfig(UserSuggestionDialog instance, app.data.AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.enr.UserSuggestionDialog.settings")
  public static void injectSettings(UserSuggestionDialog instance, app.data.UserPreferences settings) {
    // Writes the field directly, so settings must be visible to this package.
    instance.settings = settings;
  }

  @Override
  public void injectMembers(UserSuggestionDialog instance) {
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
