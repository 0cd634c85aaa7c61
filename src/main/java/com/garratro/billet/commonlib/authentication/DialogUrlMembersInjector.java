package com.garratro.billet.commonlib.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import data.AppConfig;
import app.annotation2.g_2;

/**
 * Injects the single config field of DialogUrl. The field is assigned directly.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogUrlMembersInjector implements g_2<DialogUrl> {
  private final P4.c_2<AppConfig> configProvider;

  public DialogUrlMembersInjector(P4.c_2<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<DialogUrl> create(P4.c_2<AppConfig> configProvider) {
    return new DialogUrlMembersInjector(configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogUrl.config")
  public static void injectConfig(DialogUrl instance, AppConfig config) {
    instance.config = config;
  }

  @Override
  public void a(DialogUrl instance) {
    // The config provider is queried on every injection.
    injectConfig(instance, configProvider.get());
  }
}
