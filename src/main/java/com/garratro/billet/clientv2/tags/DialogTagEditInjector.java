/*
 * Forms the injection path for TagEditDialog. The stored Provider is read only inside
 * injectMembers. The static setter can also be called alone to set the field without building an
 * injector.
 */
package com.garratro.billet.clientv2.tags;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.nfc.tag.NfcTagStore;

/**
 * Sets the single repoTags field of TagEditDialog, calling repoTags.get() again on each
 * injectMembers call.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogTagEditInjector implements MembersInjector<TagEditDialog> {
  private final Provider<NfcTagStore> repoTags;

  public DialogTagEditInjector(Provider<NfcTagStore> repoTags) {
    this.repoTags = repoTags;
  }

  public static MembersInjector<TagEditDialog> create(Provider<NfcTagStore> repoTags) {
    return new DialogTagEditInjector(repoTags);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.TagEditDialog.repoTags")
  public static void injectRepoTags(TagEditDialog instance, NfcTagStore repoTags) {
    // Direct write, so the repoTags field of TagEditDialog must stay accessible from this package.
    // A null value is stored as is.
    instance.repoTags = repoTags;
  }

  @Override
  public void injectMembers(TagEditDialog instance) {
    injectRepoTags(instance, repoTags.get());
  }
}
