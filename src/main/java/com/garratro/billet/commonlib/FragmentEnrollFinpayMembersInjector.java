/*
 * Sets the one injected field of FragmentEnrollFinpay. The provider is stored at construction.
 * injectMembers calls its get() on every call and passes the result to the static helper, which
 * writes the field.
 */
package com.garratro.billet.commonlib;

import app.nfc.tag.NfcTagStore;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentEnrollFinpayMembersInjector implements MembersInjector<FragmentEnrollFinpay> {
  private final Provider<NfcTagStore> repoTagsProvider;

  public FragmentEnrollFinpayMembersInjector(Provider<NfcTagStore> repoTagsProvider) {
    this.repoTagsProvider = repoTagsProvider;
  }

  public static MembersInjector<FragmentEnrollFinpay> create(
      Provider<NfcTagStore> repoTagsProvider) {
    return new FragmentEnrollFinpayMembersInjector(repoTagsProvider);
  }

  @Override
  public void injectMembers(FragmentEnrollFinpay instance) {
    injectRepoTags(instance, repoTagsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentEnrollFinpay.repoTags")
  public static void injectRepoTags(FragmentEnrollFinpay instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }
}
