/*
 * Fills the settings and repoTags fields of DialogTopupMasaar from two providers. injectMembers
 * asks each provider for a value once per call, settings first, and writes it with a static setter
 * that assigns the field. Those setters also work alone.
 */
package com.garratro.billet.clientv2.masaar.cards;

import javax.inject.Provider;

import dagger.internal.QualifierMetadata;

import app.data.UserPreferences;

import dagger.MembersInjector;

import app.nfc.tag.NfcTagStore;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogTopupMembersInjector implements MembersInjector<DialogTopupMasaar> {
  private final Provider<UserPreferences> settings;

  private final Provider<NfcTagStore> repoTags;

  /**
   * The providers are stored exactly as passed in, with no checks.
   */
  public DialogTopupMembersInjector(Provider<UserPreferences> settings,
      Provider<NfcTagStore> repoTags) {
    this.settings = settings;
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogTopupMasaar> create(Provider<UserPreferences> settings,
      Provider<NfcTagStore> repoTags) {
    return new DialogTopupMembersInjector(settings, repoTags);
  }

  @Override
  public void injectMembers(DialogTopupMasaar instance) {
    // If the settings provider throws, repoTags is never fetched or set.
    injectSettings(instance, settings.get());
    injectRepoTags(instance, repoTags.get());
  }

  /**
   * The annotation ties this setter to the field it writes.
   */
  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.masaar.cards.DialogTopupMasaar.repoTags")
  public static void injectRepoTags(DialogTopupMasaar instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.masaar.cards.DialogTopupMasaar.settings")
  public static void injectSettings(DialogTopupMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
