/*
 * Dagger members injector for DialogTicketsEnrFilter. It holds one AppSettings provider, and
 * injectMembers writes the result of each get() call into the dialog's config field. create builds
 * the same object as the constructor.
 */
package com.garratro.billet.clientv2.tickets;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class DialogTicketsEnrFilterFactory implements MembersInjector<DialogTicketsEnrFilter> {
  private final Provider<AppSettings> configProvider;

  public DialogTicketsEnrFilterFactory(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogTicketsEnrFilter> create(
      Provider<AppSettings> configProvider) {
    return new DialogTicketsEnrFilterFactory(configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tickets.DialogTicketsEnrFilter.config")
  public static void injectConfig(DialogTicketsEnrFilter instance, AppSettings config) {
    instance.config = config;
  }

  @Override
  public void injectMembers(DialogTicketsEnrFilter instance) {
    injectConfig(instance, configProvider.get());
  }
}
