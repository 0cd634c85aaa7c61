/*
 * Fills the config field of a ContentRestorePassword from an AppSettings provider.
 */
package com.garratro.billet.commonlib.authorize;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

@DaggerGenerated
@QualifierMetadata
public final class ContentRestorePasswordMembersInjector implements MembersInjector<ContentRestorePassword> {
  private final Provider<AppSettings> configProvider;

  public ContentRestorePasswordMembersInjector(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(ContentRestorePassword instance) {
    // The provider is queried on every call, so each injected instance gets whatever it returns at
    // that moment.
    injectConfig(instance, configProvider.get());
  }

  public static MembersInjector<ContentRestorePassword> create(
      Provider<AppSettings> configProvider) {
    return new ContentRestorePasswordMembersInjector(configProvider);
  }

  /**
   * Writes the field directly, so config must stay visible within this package.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.ContentRestorePassword.config")
  public static void injectConfig(ContentRestorePassword instance, AppSettings config) {
    instance.config = config;
  }
}
