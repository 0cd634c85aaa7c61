package com.garratro.billet.clientv2.tags;

import P4.c_2;

import app.annotation2.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.nfc.tag.NfcTagStore;

/**
 * Sets the single repoTags field of DialogCardNewAjman, calling repoTags.get() again on each
 * injectMembers call.
 */
@e_2
@w_2
public final class DialogCardNewAjmanInjector implements MembersInjector<DialogCardNewAjman> {
  private final c_2<NfcTagStore> repoTags;

  public DialogCardNewAjmanInjector(c_2<NfcTagStore> repoTags) {
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogCardNewAjman> create(c_2<NfcTagStore> repoTags) {
    return new DialogCardNewAjmanInjector(repoTags);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogCardNewAjman.repoTags")
  public static void injectRepoTags(DialogCardNewAjman instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @Override
  public void injectMembers(DialogCardNewAjman instance) {
    // If get() throws, the field keeps its previous value.
    injectRepoTags(instance, repoTags.get());
  }
}
