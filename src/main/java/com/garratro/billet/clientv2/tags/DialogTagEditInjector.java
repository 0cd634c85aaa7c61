package com.garratro.billet.clientv2.tags;

import P4.c_2;

import app.annotation2.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.nfc.tag.NfcTagStore;

/**
 * Sets the single repoTags field of DialogTagEdit, calling repoTags.get() again on each
 * injectMembers call.
 */
@e_2
@w_2
public final class DialogTagEditInjector implements MembersInjector<DialogTagEdit> {
  private final c_2<NfcTagStore> repoTags;

  public DialogTagEditInjector(c_2<NfcTagStore> repoTags) {
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogTagEdit> create(c_2<NfcTagStore> repoTags) {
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
