package com.garratro.billet.commonlib.authorize;

import P4.c_2;

import app.annotation2.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

@DaggerGenerated
@QualifierMetadata
public final class ContentRestorePasswordMembersInjector implements MembersInjector<ContentRestorePassword> {
  private final c_2<AppSettings> configProvider;

  public ContentRestorePasswordMembersInjector(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(ContentRestorePassword instance) {
    // Fetches the settings on every call, so injecting twice assigns the result of a second get().
    injectConfig(instance, configProvider.get());
  }

  public static MembersInjector<ContentRestorePassword> create(
      c_2<AppSettings> configProvider) {
    return new ContentRestorePasswordMembersInjector(configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.ContentRestorePassword.config")
  public static void injectConfig(ContentRestorePassword instance, AppSettings config) {
    instance.config = config;
  }
}
