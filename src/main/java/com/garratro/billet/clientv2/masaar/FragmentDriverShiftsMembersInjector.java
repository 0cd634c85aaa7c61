/*
 * Dagger members injector for FragmentDriverShifts. It stores a single provider, and a caller
 * holding a PaymentApi can use the static injectRepoShifts to set the field directly.
 */
package com.garratro.billet.clientv2.masaar;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.shift.PaymentApi;

/**
 * Sets FragmentDriverShifts's repoShifts field with a PaymentApi taken from repositoryProvider.
 * Every injectMembers() call fetches again and overwrites the earlier value.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentDriverShiftsMembersInjector implements MembersInjector<FragmentDriverShifts> {
  /**
   * Held unchanged after construction. Despite its name, it yields a PaymentApi.
   */
  private final Provider<PaymentApi> repositoryProvider;

  public FragmentDriverShiftsMembersInjector(Provider<PaymentApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FragmentDriverShifts> create(
      Provider<PaymentApi> repositoryProvider) {
    return new FragmentDriverShiftsMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FragmentDriverShifts instance) {
    // The PaymentApi is fetched before anything is written, so if repositoryProvider.get() throws,
    // repoShifts stays as it was.
    injectRepoShifts(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.FragmentDriverShifts.repoShifts")
  public static void injectRepoShifts(FragmentDriverShifts instance, PaymentApi repoShifts) {
    // Direct write with no checks, so repoShifts must be visible within the package, and null is
    // stored as is.
    instance.repoShifts = repoShifts;
  }
}
