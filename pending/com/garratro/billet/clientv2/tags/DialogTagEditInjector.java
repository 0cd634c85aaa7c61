package com.garratro.billet.clientv2.tags;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.nfc.tag.NfcTagStore;

/**
 * Sets the single repoTags field of DialogTagEdit, calling repoTags.get() again on each
 * injectMembers call.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogTagEditInjector implements MembersInjector<DialogTagEdit> {
  private final Provider<NfcTagStore> repoTags;

  public DialogTagEditInjector(Provider<NfcTagStore> repoTags) {
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogTagEdit> create(Provider<NfcTagStore> repoTags) {
    return new DialogTagEditInjector(repoTags);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogTagEdit.repoTags")
  public static void injectRepoTags(DialogTagEdit instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @Override
  public void injectMembers(DialogTagEdit instance) {
    // If get() throws, the field keeps its previous value.
    injectRepoTags(instance, repoTags.get());
  }
}
