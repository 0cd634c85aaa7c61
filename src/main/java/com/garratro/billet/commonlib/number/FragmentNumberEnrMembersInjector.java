/*
 * Each instance holds one Provider for each of AppSettings, ProfileStore and ActionApi.
 * injectMembers asks every provider for a value as it runs. It hands each value to its static
 * setter in a fixed order: config, then repoLogin, then repoActions. The setters do nothing beyond
 * the assignment, so they can be called one at a time with ready values. create only wraps the
 * constructor.
 */
package com.garratro.billet.commonlib.number;

import api.ActionApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.ProfileStore;

import javax.inject.Provider;

/**
 * Fills the config, repoLogin and repoActions fields of NumberEntryFragment. Those fields must stay
 * non-private since they are written directly.
 */
@DaggerGenerated
@QualifierMetadata

public final class FragmentNumberEnrMembersInjector implements MembersInjector<NumberEntryFragment> {
  private final Provider<AppSettings> configProvider;

  private final Provider<ProfileStore> repoLoginProvider;

  private final Provider<ActionApi> repoActionsProvider;

  public FragmentNumberEnrMembersInjector(Provider<AppSettings> configProvider,
      Provider<ProfileStore> repoLoginProvider, Provider<ActionApi> repoActionsProvider) {
    this.configProvider = configProvider;
    this.repoLoginProvider = repoLoginProvider;
    this.repoActionsProvider = repoActionsProvider;
  }

  public static MembersInjector<NumberEntryFragment> create(Provider<AppSettings> configProvider,
      Provider<ProfileStore> repoLoginProvider, Provider<ActionApi> repoActionsProvider) {
    return new FragmentNumberEnrMembersInjector(configProvider, repoLoginProvider, repoActionsProvider);
  }

  @Override
  public void injectMembers(NumberEntryFragment instance) {
    // Order matters if a get() throws: nothing here catches, so fields set earlier stay written
    // and later ones stay unset.
    injectConfig(instance, configProvider.get());
    injectRepoLogin(instance, repoLoginProvider.get());
    injectRepoActions(instance, repoActionsProvider.get());
  }

  /**
   * The annotation records which field of NumberEntryFragment this static setter writes.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.number.NumberEntryFragment.config")
  public static void injectConfig(NumberEntryFragment instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.number.NumberEntryFragment.repoLogin")
  public static void injectRepoLogin(NumberEntryFragment instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.number.NumberEntryFragment.repoActions")
  public static void injectRepoActions(NumberEntryFragment instance, ActionApi repoActions) {
    // Plain assignment with no check, so whatever repoActionsProvider.get() returned, null
    // included, ends up in the field.
    instance.repoActions = repoActions;
  }
}
