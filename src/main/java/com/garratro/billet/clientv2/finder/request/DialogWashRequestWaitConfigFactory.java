package com.garratro.billet.clientv2.finder.request;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.data.AppSettings;

import app.annotation2.g_2;

@e_2
@w_2
public final class DialogWashRequestWaitConfigFactory implements g_2<DialogWashRequestWait> {
  private final c_2<AppSettings> configProvider;

  public DialogWashRequestWaitConfigFactory(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<DialogWashRequestWait> create(
      c_2<AppSettings> configProvider) {
    return new DialogWashRequestWaitConfigFactory(configProvider);
  }

  @Override
  public void a(DialogWashRequestWait instance) {
    // Reads configProvider anew on every call; this factory caches nothing.
    DialogWashRequestWaitConfigFactory.injectConfig(instance, configProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private in the class named here.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.finder.request.DialogWashRequestWait.config")
  public static void injectConfig(DialogWashRequestWait instance, AppSettings config) {
    instance.config = config;
  }
}
