package com.garratro.billet.clientv2.tiles;

import P4.c_2;

import bus.MessageBus;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.w_2;

import app.annotation2.g_2;

@dagger.internal.e_2
@w_2
public final class DialogShowQrMembersInjector implements g_2<DialogShowQr> {
  /**
   * get() is called every time a runs.
   */
  private final c_2<MessageBus> messageBus;

  public DialogShowQrMembersInjector(c_2<MessageBus> messageBus) {
    this.messageBus = messageBus;
  }

  public static g_2<DialogShowQr> create(
      c_2<MessageBus> messageBus) {
    return new DialogShowQrMembersInjector(messageBus);
  }

  @Override
  public void a(DialogShowQr instance) {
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
