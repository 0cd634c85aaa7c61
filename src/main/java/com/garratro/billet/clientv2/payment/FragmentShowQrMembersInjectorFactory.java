package com.garratro.billet.clientv2.payment;

import appeal.AppealPrefs;

import P4.c_2;

import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.annotation2.g_2;

@DaggerGenerated
@QualifierMetadata
public final class FragmentShowQrMembersInjectorFactory implements g_2<FragmentShowQr> {
  private final c_2<UserPreferences> settingsProvider;

  /**
   * The field is named messageBus but typed AppealPrefs. The signature string below uses that
   * name, so rename both together.
   */
  private final c_2<AppealPrefs> messageBusProvider;

  public FragmentShowQrMembersInjectorFactory(c_2<UserPreferences> settingsProvider,
      c_2<AppealPrefs> messageBusProvider) {
    this.settingsProvider = settingsProvider;
    this.messageBusProvider = messageBusProvider;
  }

  public static g_2<FragmentShowQr> create(c_2<UserPreferences> settingsProvider,
      c_2<AppealPrefs> messageBusProvider) {
    return new FragmentShowQrMembersInjectorFactory(settingsProvider, messageBusProvider);
  }

  /**
   * settings is assigned before messageBus; if the second get() throws, settings is already set.
   */
  @Override
  public void a(FragmentShowQr instance) {
    injectSettings(instance, settingsProvider.get());
    injectMessageBus(instance, messageBusProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.FragmentShowQr.settings")
  public static void injectSettings(FragmentShowQr instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.FragmentShowQr.messageBus")
  public static void injectMessageBus(FragmentShowQr instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }
}
