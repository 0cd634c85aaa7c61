/*
 * Fills the settings and repoTags fields of DialogEditCardMasaar from two providers. injectMembers
 * fetches each value once per call, settings before repoTags, and writes it through a static
 * setter that assigns the field. The setters work without an injector instance.
 */
package com.garratro.billet.clientv2.masaar.cards;

import javax.inject.Provider;

import dagger.internal.QualifierMetadata;

import app.data.UserPreferences;

import dagger.MembersInjector;

import app.nfc.tag.NfcTagStore;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogEditCardMembersInjector implements MembersInjector<DialogEditCardMasaar> {
  private final Provider<UserPreferences> settings;

  private final Provider<NfcTagStore> repoTags;

  /**
   * Providers are kept as given and are first used in injectMembers.
   */
  public DialogEditCardMembersInjector(Provider<UserPreferences> settings,
      Provider<NfcTagStore> repoTags) {
    this.settings = settings;
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogEditCardMasaar> create(Provider<UserPreferences> settings,
      Provider<NfcTagStore> repoTags) {
    return new DialogEditCardMembersInjector(settings, repoTags);
  }

  @Override
  public void injectMembers(DialogEditCardMasaar instance) {
    // If a provider throws here, the fields after it stay unset.
    injectSettings(instance, settings.get());
    injectRepoTags(instance, repoTags.get());
  }

  /**
   * The annotation records which field this setter writes.
   */
  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.masaar.cards.DialogEditCardMasaar.repoTags")
  public static void injectRepoTags(DialogEditCardMasaar instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.masaar.cards.DialogEditCardMasaar.settings")
  public static void injectSettings(DialogEditCardMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
