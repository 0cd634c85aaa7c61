package com.garratro.billet.clientv2.tiles;

import javax.inject.Provider;

import bus.MessageBus;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogShowQrMembersInjector implements MembersInjector<DialogShowQr> {
  /**
   * get() is called every time a runs.
   */
  private final Provider<MessageBus> messageBus;

  public DialogShowQrMembersInjector(Provider<MessageBus> messageBus) {
    this.messageBus = messageBus;
  }

  public static MembersInjector<DialogShowQr> create(
      Provider<MessageBus> messageBus) {
    return new DialogShowQrMembersInjector(messageBus);
  }

  @Override
  public void injectMembers(DialogShowQr instance) {
    injectMessageBus(instance, messageBus.get());
  }

  /**
   * Writes the field directly, so DialogShowQr.messageBus must not be private.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.DialogShowQr.messageBus")
  public static void injectMessageBus(DialogShowQr instance, MessageBus messageBus) {
    instance.messageBus = messageBus;
  }
}
