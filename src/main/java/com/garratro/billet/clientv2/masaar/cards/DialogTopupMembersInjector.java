package com.garratro.billet.clientv2.masaar.cards;

import P4.c_2;

import dagger.internal.w_2;

import app.data.UserPreferences;

import app.annotation2.g_2;

import app.nfc.tag.NfcTagStore;

@dagger.internal.e_2
@w_2
public final class DialogTopupMembersInjector implements g_2<DialogTopupMasaar> {
  private final c_2<UserPreferences> settings;

  private final c_2<NfcTagStore> repoTags;

  public DialogTopupMembersInjector(c_2<UserPreferences> settings,
      c_2<NfcTagStore> repoTags) {
    this.settings = settings;
    this.repoTags = repoTags;
  }

  public static g_2<DialogTopupMasaar> create(c_2<UserPreferences> settings,
      c_2<NfcTagStore> repoTags) {
    return new DialogTopupMembersInjector(settings, repoTags);
  }

  @Override
  public void a(DialogTopupMasaar instance) {
    injectSettings(instance, settings.get());
    injectRepoTags(instance, repoTags.get());
  }

  @dagger.internal.k_2("com.garratro.billet.clientv2.masaar.cards.DialogTopupMasaar.repoTags")
  public static void injectRepoTags(DialogTopupMasaar instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @dagger.internal.k_2("com.garratro.billet.clientv2.masaar.cards.DialogTopupMasaar.settings")
  public static void injectSettings(DialogTopupMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
