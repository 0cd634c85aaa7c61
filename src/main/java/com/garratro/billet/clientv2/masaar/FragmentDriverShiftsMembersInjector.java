package com.garratro.billet.clientv2.masaar;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.shift.PaymentApi;

/**
 * Sets FragmentDriverShifts's repoShifts field with a PaymentApi taken from repositoryProvider.
 * Every a() call fetches again and overwrites the earlier value.
 */
@e_2
@w_2
public final class FragmentDriverShiftsMembersInjector implements g_2<FragmentDriverShifts> {
  private final c_2<PaymentApi> repositoryProvider;

  public FragmentDriverShiftsMembersInjector(c_2<PaymentApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static g_2<FragmentDriverShifts> create(
      c_2<PaymentApi> repositoryProvider) {
    return new FragmentDriverShiftsMembersInjector(repositoryProvider);
  }

  @Override
  public void a(FragmentDriverShifts instance) {
    injectRepoShifts(instance, repositoryProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.masaar.FragmentDriverShifts.repoShifts")
  public static void injectRepoShifts(FragmentDriverShifts instance, PaymentApi repoShifts) {
    // This writes the field directly, so repoShifts must keep this name and stay visible to this
    // package.
    instance.repoShifts = repoShifts;
  }
}
