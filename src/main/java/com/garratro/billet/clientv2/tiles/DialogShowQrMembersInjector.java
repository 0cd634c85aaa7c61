/*
 * Dagger members injector for DialogShowQr. It keeps a single AppealPrefs provider, and on each
 * injectMembers call it fetches a value and stores it in the target's messageBus field.
 */
package com.garratro.billet.clientv2.tiles;

import javax.inject.Provider;

import appeal.AppealPrefs;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogShowQrMembersInjector implements MembersInjector<DialogShowQr> {
  private final Provider<AppealPrefs> messageBus;

  public DialogShowQrMembersInjector(Provider<AppealPrefs> messageBus) {
    this.messageBus = messageBus;
  }

  public static MembersInjector<DialogShowQr> create(
      Provider<AppealPrefs> messageBus) {
    return new DialogShowQrMembersInjector(messageBus);
  }

  @Override
  public void injectMembers(DialogShowQr instance) {
    // The provider is queried when injection happens, not when this injector is built. The target
    // field must stay non-private for the direct assignment below.
    injectMessageBus(instance, messageBus.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.DialogShowQr.messageBus")
  public static void injectMessageBus(DialogShowQr instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }
}
