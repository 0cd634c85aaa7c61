/*
 * Sets DialogNewBookRequest's config field from an AppSettings provider, either through
 * injectMembers() or by calling injectConfig() directly with a value.
 */
package com.garratro.billet.clientv2.finder.book;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;

/**
 * Fills only the config field of DialogNewBookRequest. The provider is read once per call to injectMembers(),
 * so repeated calls replace the value.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogNewBookRequestMembersInjector implements MembersInjector<DialogNewBookRequest> {
  /**
   * Held for the injector's lifetime; create() and the constructor store it without checking for
   * null.
   */
  private final Provider<AppSettings> configProvider;

  public DialogNewBookRequestMembersInjector(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogNewBookRequest> create(
      Provider<AppSettings> configProvider) {
    return new DialogNewBookRequestMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(DialogNewBookRequest instance) {
    // If get() throws, config keeps its previous value.
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.finder.book.DialogNewBookRequest.config")
  public static void injectConfig(DialogNewBookRequest instance, AppSettings config) {
    instance.config = config;
  }
}
