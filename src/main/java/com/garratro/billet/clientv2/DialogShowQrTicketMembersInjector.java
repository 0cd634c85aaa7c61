/*
 * Dagger members injector for QrTicketFragment. On each injectMembers call it takes one
 * UserPreferences and one AppealPrefs from its providers and assigns them to the fragment's
 * settings and messageBus fields through the static setters.
 */
package com.garratro.billet.clientv2;

import javax.inject.Provider;

import appeal.AppealPrefs;

import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogShowQrTicketMembersInjector implements dagger.MembersInjector<QrTicketFragment> {
  private final Provider<UserPreferences> settingsProvider;

  /**
   * Typed AppealPrefs even though the field and setter are named messageBus; the type, not the
   * name, decides what the graph supplies.
   */
  private final Provider<AppealPrefs> messageBusProvider;

  public DialogShowQrTicketMembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<AppealPrefs> messageBusProvider) {
    this.settingsProvider = settingsProvider;
    this.messageBusProvider = messageBusProvider;
  }

  public static dagger.MembersInjector<QrTicketFragment> create(
      Provider<UserPreferences> settingsProvider, Provider<AppealPrefs> messageBusProvider) {
    return new DialogShowQrTicketMembersInjector(settingsProvider, messageBusProvider);
  }

  @Override
  public void injectMembers(QrTicketFragment instance) {
    // The order matters only on failure: if messageBusProvider throws, settings has already been
    // set.
    injectSettings(instance, settingsProvider.get());
    injectMessageBus(instance, messageBusProvider.get());
  }

  /**
   * The annotation string names the exact field written; keep it in step with QrTicketFragment.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.QrTicketFragment.messageBus")
  public static void injectMessageBus(QrTicketFragment instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.QrTicketFragment.settings")
  public static void injectSettings(QrTicketFragment instance, UserPreferences settings) {
    // Stores the argument unchanged, null included.
    instance.settings = settings;
  }
}
