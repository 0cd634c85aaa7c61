package com.garratro.billet.clientv2.masaar.cards;

import P4.c_2;

import dagger.internal.w_2;

import app.data.UserPreferences;

import app.annotation2.g_2;

import app.nfc.tag.NfcTagStore;

@dagger.internal.e_2
@w_2
public final class DialogNewCardMembersInjector implements g_2<DialogNewCardMasaar> {
  private final c_2<UserPreferences> settings;

  private final c_2<NfcTagStore> repoTags;

  public DialogNewCardMembersInjector(c_2<UserPreferences> settings,
      c_2<NfcTagStore> repoTags) {
    this.settings = settings;
    this.repoTags = repoTags;
  }

  public static g_2<DialogNewCardMasaar> create(c_2<UserPreferences> settings,
      c_2<NfcTagStore> repoTags) {
    return new DialogNewCardMembersInjector(settings, repoTags);
  }

  @Override
  public void a(DialogNewCardMasaar instance) {
    injectSettings(instance, settings.get());
    injectRepoTags(instance, repoTags.get());
  }

  @dagger.internal.k_2("com.garratro.billet.clientv2.masaar.cards.DialogNewCardMasaar.repoTags")
  public static void injectRepoTags(DialogNewCardMasaar instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @dagger.internal.k_2("com.garratro.billet.clientv2.masaar.cards.DialogNewCardMasaar.settings")
  public static void injectSettings(DialogNewCardMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
