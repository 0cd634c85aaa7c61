/*
 * Dagger members injector for SumHyperPayDialog. It holds providers for UserPreferences and
 * AppSettings, and injectMembers takes one value from each and writes it into the dialog's
 * settings and config fields.
 */
package com.garratro.billet.clientv2.threeds;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class DialogSumHyperPayFactory implements MembersInjector<SumHyperPayDialog> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppSettings> configProvider;

  public DialogSumHyperPayFactory(Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Builds the same object as the constructor.
   */
  public static MembersInjector<SumHyperPayDialog> create(
      Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider) {
    return new DialogSumHyperPayFactory(settingsProvider, configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.threeds.SumHyperPayDialog.config")
  public static void injectConfig(SumHyperPayDialog instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.threeds.SumHyperPayDialog.settings")
  public static void injectSettings(SumHyperPayDialog instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(SumHyperPayDialog instance) {
    // Settings is written before config; if the settings provider throws, config stays unset. Each
    // call asks the providers again, so whether the same instance returns depends on how the
    // binding is scoped.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
