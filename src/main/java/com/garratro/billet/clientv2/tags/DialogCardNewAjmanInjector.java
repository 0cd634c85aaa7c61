/*
 * Injects the single repoTags field into a DialogCardNewAjman, fetching the value through the
 * stored Provider each time injectMembers runs.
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
public final class DialogCardNewAjmanInjector implements MembersInjector<DialogCardNewAjman> {
  private final Provider<NfcTagStore> repoTags;

  public DialogCardNewAjmanInjector(Provider<NfcTagStore> repoTags) {
    this.repoTags = repoTags;
  }

  /**
   * Gives the same result as the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<DialogCardNewAjman> create(Provider<NfcTagStore> repoTags) {
    return new DialogCardNewAjmanInjector(repoTags);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogCardNewAjman.repoTags")
  public static void injectRepoTags(DialogCardNewAjman instance, NfcTagStore repoTags) {
    // Plain assignment with no checks: a null argument leaves the field null. The field must stay
    // accessible to this package.
    instance.repoTags = repoTags;
  }

  @Override
  public void injectMembers(DialogCardNewAjman instance) {
    injectRepoTags(instance, repoTags.get());
  }
}
