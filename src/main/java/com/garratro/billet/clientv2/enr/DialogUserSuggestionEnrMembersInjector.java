package com.garratro.billet.clientv2.enr;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.w_2;

import app.annotation2.g_2;

@dagger.internal.e_2
@w_2
public final class DialogUserSuggestionEnrMembersInjector implements g_2<DialogUserSuggestionEnr> {
  private final c_2<r1.g_2> configProvider;

  private final c_2<r1.l_2> settingsProvider;

  public DialogUserSuggestionEnrMembersInjector(c_2<r1.g_2> configProvider,
      c_2<r1.l_2> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Builds a new injector on each call.
   */
  public static g_2<DialogUserSuggestionEnr> create(
      c_2<r1.g_2> configProvider, c_2<r1.l_2> settingsProvider) {
    return new DialogUserSuggestionEnrMembersInjector(configProvider, settingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.enr.DialogUserSuggestionEnr.config")
  public static void injectConfig(DialogUserSuggestionEnr instance, r1.g_2 config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.enr.DialogUserSuggestionEnr.settings")
  public static void injectSettings(DialogUserSuggestionEnr instance, r1.l_2 settings) {
    instance.settings = settings;
  }

  @Override
  public void a(DialogUserSuggestionEnr instance) {
    // Each call takes fresh values from the providers, config before settings.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
