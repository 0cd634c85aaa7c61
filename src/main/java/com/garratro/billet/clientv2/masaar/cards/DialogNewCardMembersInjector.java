/*
 * Fills the settings and repoTags fields of DialogNewCardMasaar from two providers. Each
 * injectMembers call fetches one value per provider, settings first, and stores it through a
 * static setter. Those setters assign the fields directly and can be called on their own.
 */
package com.garratro.billet.clientv2.masaar.cards;

import javax.inject.Provider;

import dagger.internal.QualifierMetadata;

import app.data.UserPreferences;

import dagger.MembersInjector;

import app.nfc.tag.NfcTagStore;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogNewCardMembersInjector implements MembersInjector<DialogNewCardMasaar> {
  private final Provider<UserPreferences> settings;

  private final Provider<NfcTagStore> repoTags;

  /**
   * No null checks are made here. A null provider fails only when injectMembers runs.
   */
  public DialogNewCardMembersInjector(Provider<UserPreferences> settings,
      Provider<NfcTagStore> repoTags) {
    this.settings = settings;
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogNewCardMasaar> create(Provider<UserPreferences> settings,
      Provider<NfcTagStore> repoTags) {
    return new DialogNewCardMembersInjector(settings, repoTags);
  }

  @Override
  public void injectMembers(DialogNewCardMasaar instance) {
    // A new value is requested from each provider every time this runs.
    injectSettings(instance, settings.get());
    injectRepoTags(instance, repoTags.get());
  }

  /**
   * The annotation records which field this setter assigns.
   */
  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.masaar.cards.DialogNewCardMasaar.repoTags")
  public static void injectRepoTags(DialogNewCardMasaar instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.masaar.cards.DialogNewCardMasaar.settings")
  public static void injectSettings(DialogNewCardMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
