/*
 * Fills the config field of a TicketSearchFragment from a Provider of AppSettings. injectMembers
 * fetches a value from the provider on each call and passes it to injectConfig, which writes the
 * field directly; for that reason the field cannot be private.
 */
package com.garratro.billet.clientv2.moja;

import javax.inject.Provider;

import app.data.AppSettings;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class FragmentMojaStore_MembersInjector implements MembersInjector<TicketSearchFragment> {
  private final Provider<AppSettings> configProvider;

  public FragmentMojaStore_MembersInjector(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<TicketSearchFragment> create(
      Provider<AppSettings> configProvider) {
    return new FragmentMojaStore_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(TicketSearchFragment instance) {
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.moja.FragmentMojaStore.config")
  public static void injectConfig(TicketSearchFragment instance, AppSettings config) {
    instance.config = config;
  }
}
