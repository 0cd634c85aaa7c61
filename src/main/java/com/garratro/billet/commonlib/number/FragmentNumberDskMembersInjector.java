/*
 * Sets two fields on a FragmentNumberDsk after it has been built: repoLogin gets a ProfileStore
 * and localSettings gets a UserPreferences. Each injector keeps one Provider per field.
 * injectMembers pulls a value from each provider when it runs and passes it to that field's static
 * setter, repoLogin first and then localSettings. The setters assign the fields directly, so they
 * can also be called alone with values already in hand.
 */
package com.garratro.billet.commonlib.number;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.ProfileStore;
import app.data.UserPreferences;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata

public final class FragmentNumberDskMembersInjector implements MembersInjector<FragmentNumberDsk> {
  private final Provider<ProfileStore> repoLoginProvider;

  private final Provider<UserPreferences> localSettingsProvider;

  public FragmentNumberDskMembersInjector(Provider<ProfileStore> repoLoginProvider,
      Provider<UserPreferences> localSettingsProvider) {
    this.repoLoginProvider = repoLoginProvider;
    this.localSettingsProvider = localSettingsProvider;
  }

  public static MembersInjector<FragmentNumberDsk> create(
      Provider<ProfileStore> repoLoginProvider,
      Provider<UserPreferences> localSettingsProvider) {
    return new FragmentNumberDskMembersInjector(repoLoginProvider, localSettingsProvider);
  }

  @Override
  public void injectMembers(FragmentNumberDsk instance) {
    // Values are fetched here rather than in the constructor, so every injection asks the
    // providers again.
    injectRepoLogin(instance, repoLoginProvider.get());
    injectLocalSettings(instance, localSettingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.number.FragmentNumberDsk.localSettings")
  public static void injectLocalSettings(FragmentNumberDsk instance,
      UserPreferences localSettings) {
    instance.localSettings = localSettings;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.number.FragmentNumberDsk.repoLogin")
  public static void injectRepoLogin(FragmentNumberDsk instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }
}
