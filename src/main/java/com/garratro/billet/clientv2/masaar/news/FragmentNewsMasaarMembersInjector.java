package com.garratro.billet.clientv2.masaar.news;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.w_2;

import app.annotation2.g_2;

@dagger.internal.e_2
@w_2
public final class FragmentNewsMasaarMembersInjector implements g_2<FragmentNewsMasaar> {
  private final P4.c_2<r1.l_2> settingsProvider;

  public FragmentNewsMasaarMembersInjector(P4.c_2<r1.l_2> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static g_2<FragmentNewsMasaar> create(P4.c_2<r1.l_2> settingsProvider) {
    return new FragmentNewsMasaarMembersInjector(settingsProvider);
  }

  @Override
  public void a(FragmentNewsMasaar instance) {
    // get() is called again for every instance passed in, not once per injector.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.news.FragmentNewsMasaar.settings")
  public static void injectSettings(FragmentNewsMasaar instance, r1.l_2 settings) {
    instance.settings = settings;
  }
}
