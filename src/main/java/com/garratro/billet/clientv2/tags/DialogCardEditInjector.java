/*
 * Sets the one repoTags field of an existing DialogCardEdit, calling get() on the stored Provider
 * afresh on each injectMembers call.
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
public final class DialogCardEditInjector implements MembersInjector<DialogCardEdit> {
  private final Provider<NfcTagStore> repoTags;

  public DialogCardEditInjector(Provider<NfcTagStore> repoTags) {
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogCardEdit> create(Provider<NfcTagStore> repoTags) {
    return new DialogCardEditInjector(repoTags);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogCardEdit.repoTags")
  public static void injectRepoTags(DialogCardEdit instance, NfcTagStore repoTags) {
    // Writes the field directly, so repoTags in DialogCardEdit must stay visible to this package.
    // The annotation names that field.
    instance.repoTags = repoTags;
  }

  @Override
  public void injectMembers(DialogCardEdit instance) {
    injectRepoTags(instance, repoTags.get());
  }
}
