package com.garratro.billet.clientv2.finder.book;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.data.AppSettings;

/**
 * Fills only the config field of DialogNewBookRequest. The provider is read once per call to a(),
 * so repeated calls replace the value.
 */
@e_2
@w_2
public final class DialogNewBookRequestMembersInjector implements g_2<DialogNewBookRequest> {
  private final c_2<AppSettings> configProvider;

  public DialogNewBookRequestMembersInjector(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<DialogNewBookRequest> create(
      c_2<AppSettings> configProvider) {
    return new DialogNewBookRequestMembersInjector(configProvider);
  }

  @Override
  public void a(DialogNewBookRequest instance) {
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.finder.book.DialogNewBookRequest.config")
  public static void injectConfig(DialogNewBookRequest instance, AppSettings config) {
    instance.config = config;
  }
}
