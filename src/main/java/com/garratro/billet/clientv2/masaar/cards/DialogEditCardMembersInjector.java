package com.garratro.billet.clientv2.masaar.cards;

import P4.c_2;

import dagger.internal.w_2;

import app.data.UserPreferences;

import app.annotation2.g_2;

import app.nfc.tag.NfcTagStore;

@dagger.internal.e_2
@w_2
public final class DialogEditCardMembersInjector implements g_2<DialogEditCardMasaar> {
  private final c_2<UserPreferences> settings;

  private final c_2<NfcTagStore> repoTags;

  public DialogEditCardMembersInjector(c_2<UserPreferences> settings,
      c_2<NfcTagStore> repoTags) {
    this.settings = settings;
    this.repoTags = repoTags;
  }

  public static g_2<DialogEditCardMasaar> create(c_2<UserPreferences> settings,
      c_2<NfcTagStore> repoTags) {
    return new DialogEditCardMembersInjector(settings, repoTags);
  }

  @Override
  public void a(DialogEditCardMasaar instance) {
    injectSettings(instance, settings.get());
    injectRepoTags(instance, repoTags.get());
  }

  @dagger.internal.k_2("com.garratro.billet.clientv2.masaar.cards.DialogEditCardMasaar.repoTags")
  public static void injectRepoTags(DialogEditCardMasaar instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @dagger.internal.k_2("com.garratro.billet.clientv2.masaar.cards.DialogEditCardMasaar.settings")
  public static void injectSettings(DialogEditCardMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
