/*
 * Sets the single repoTags field of an existing DialogTagNew, with a fresh get() from the stored
 * Provider on every injectMembers call.
 */
package com.garratro.billet.clientv2.tags;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.nfc.tag.NfcTagStore;

@DaggerGenerated
@QualifierMetadata
public final class DialogTagNewInjector implements MembersInjector<DialogTagNew> {
  private final Provider<NfcTagStore> repoTags;

  public DialogTagNewInjector(Provider<NfcTagStore> repoTags) {
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogTagNew> create(Provider<NfcTagStore> repoTags) {
    return new DialogTagNewInjector(repoTags);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogTagNew.repoTags")
  public static void injectRepoTags(DialogTagNew instance, NfcTagStore repoTags) {
    // Assigns directly, so DialogTagNew must keep repoTags visible to this package. The annotation
    // string names that field.
    instance.repoTags = repoTags;
  }

  @Override
  public void injectMembers(DialogTagNew instance) {
    injectRepoTags(instance, repoTags.get());
  }
}
