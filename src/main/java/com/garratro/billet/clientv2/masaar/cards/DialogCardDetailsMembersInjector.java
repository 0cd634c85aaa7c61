/*
 * Fills the settings and repoTags fields of DialogCardDetailsMasaar from two providers.
 * injectMembers pulls one value from each provider, settings first, and passes it to a static
 * setter that assigns the field directly. The setters can also be used alone with ready values.
 */
package com.garratro.billet.clientv2.masaar.cards;

import javax.inject.Provider;

import dagger.internal.QualifierMetadata;

import app.data.UserPreferences;

import dagger.MembersInjector;

import app.nfc.tag.NfcTagStore;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogCardDetailsMembersInjector implements MembersInjector<DialogCardDetailsMasaar> {
  private final Provider<UserPreferences> settings;

  private final Provider<NfcTagStore> repoTags;

  /**
   * Neither provider is checked for null when it is stored.
   */
  public DialogCardDetailsMembersInjector(Provider<UserPreferences> settings,
      Provider<NfcTagStore> repoTags) {
    this.settings = settings;
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogCardDetailsMasaar> create(Provider<UserPreferences> settings,
      Provider<NfcTagStore> repoTags) {
    return new DialogCardDetailsMembersInjector(settings, repoTags);
  }

  @Override
  public void injectMembers(DialogCardDetailsMasaar instance) {
    // Values are fetched on every call, and nothing is cached here.
    injectSettings(instance, settings.get());
    injectRepoTags(instance, repoTags.get());
  }

  /**
   * The annotation records which field this setter assigns.
   */
  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.masaar.cards.DialogCardDetailsMasaar.repoTags")
  public static void injectRepoTags(DialogCardDetailsMasaar instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.masaar.cards.DialogCardDetailsMasaar.settings")
  public static void injectSettings(DialogCardDetailsMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
