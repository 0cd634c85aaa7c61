/*
 * Dagger members injector for FragmentNewsMasaar that holds a provider of UserPreferences and, on
 * each injectMembers call, takes a value from the provider and writes it into the fragment's
 * settings field. The static create factory builds the injector, and the static injectSettings
 * helper sets the field directly. Whether fragments share one UserPreferences depends on the
 * provider's scope, since get() is called once per injection.
 */
package com.garratro.billet.clientv2.masaar.news;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class FragmentNewsMasaarMembersInjector implements MembersInjector<FragmentNewsMasaar> {
  private final javax.inject.Provider<app.data.UserPreferences> settingsProvider;

  public FragmentNewsMasaarMembersInjector(javax.inject.Provider<app.data.UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FragmentNewsMasaar> create(javax.inject.Provider<app.data.UserPreferences> settingsProvider) {
    return new FragmentNewsMasaarMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(FragmentNewsMasaar instance) {
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.news.FragmentNewsMasaar.settings")
  public static void injectSettings(FragmentNewsMasaar instance, app.data.UserPreferences settings) {
    instance.settings = settings;
  }
}
