/*
 * Fills the two fields of a DialogChangePassword, repoLogin from a ProfileStore provider and
 * config from an AppSettings provider. injectMembers queries each provider once per call and
 * assigns repoLogin before config. The static setters can also be called on their own.
 */
package com.garratro.billet.commonlib.authorize;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.ProfileStore;

@DaggerGenerated
@QualifierMetadata
public final class DialogChangePasswordMembersInjector implements MembersInjector<DialogChangePassword> {
  private final Provider<ProfileStore> repoLoginProvider;

  private final Provider<AppSettings> configProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public DialogChangePasswordMembersInjector(Provider<ProfileStore> repoLoginProvider,
      Provider<AppSettings> configProvider) {
    this.repoLoginProvider = repoLoginProvider;
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(DialogChangePassword instance) {
    injectRepoLogin(instance, repoLoginProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static MembersInjector<DialogChangePassword> create(
      Provider<ProfileStore> repoLoginProvider, Provider<AppSettings> configProvider) {
    return new DialogChangePasswordMembersInjector(repoLoginProvider, configProvider);
  }

  /**
   * Plain field assignments, so config and repoLogin must both stay visible within this package.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.DialogChangePassword.config")
  public static void injectConfig(DialogChangePassword instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.DialogChangePassword.repoLogin")
  public static void injectRepoLogin(DialogChangePassword instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }
}
