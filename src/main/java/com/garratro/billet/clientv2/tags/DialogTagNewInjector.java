package com.garratro.billet.clientv2.tags;

import P4.c_2;

import app.annotation2.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.nfc.tag.NfcTagStore;

/**
 * Sets the single repoTags field of DialogTagNew, calling repoTags.get() again on each
 * injectMembers call.
 */
@e_2
@w_2
public final class DialogTagNewInjector implements MembersInjector<DialogTagNew> {
  private final c_2<NfcTagStore> repoTags;

  public DialogTagNewInjector(c_2<NfcTagStore> repoTags) {
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogTagNew> create(c_2<NfcTagStore> repoTags) {
    return new DialogTagNewInjector(repoTags);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogTagNew.repoTags")
  public static void injectRepoTags(DialogTagNew instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @Override
  public void injectMembers(DialogTagNew instance) {
    // If get() throws, the field keeps its previous value.
    injectRepoTags(instance, repoTags.get());
  }
}
