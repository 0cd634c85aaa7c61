/*
 * Fills the settings and messageBus fields of a PaymentFragment. The two providers are kept from
 * construction, and injectMembers reads each once and passes the value to a static setter.
 * Settings is always assigned before messageBus.
 */
package com.garratro.billet.clientv2.payment;

import appeal.AppealPrefs;

import javax.inject.Provider;

import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentShowQrMembersInjectorFactory implements MembersInjector<PaymentFragment> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppealPrefs> messageBusProvider;

  public FragmentShowQrMembersInjectorFactory(Provider<UserPreferences> settingsProvider,
      Provider<AppealPrefs> messageBusProvider) {
    this.settingsProvider = settingsProvider;
    this.messageBusProvider = messageBusProvider;
  }

  public static MembersInjector<PaymentFragment> create(Provider<UserPreferences> settingsProvider,
      Provider<AppealPrefs> messageBusProvider) {
    return new FragmentShowQrMembersInjectorFactory(settingsProvider, messageBusProvider);
  }

  /**
   * A provider that throws on get() aborts the call. If the second provider fails, the fragment
   * keeps settings but not messageBus.
   */
  @Override
  public void injectMembers(PaymentFragment instance) {
    injectSettings(instance, settingsProvider.get());
    injectMessageBus(instance, messageBusProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.PaymentFragment.settings")
  public static void injectSettings(PaymentFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * The messageBus field is typed AppealPrefs. The setter assigns whatever instance it is given,
   * without checks.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.PaymentFragment.messageBus")
  public static void injectMessageBus(PaymentFragment instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }
}
