/*
 * Dagger factory that supplies an NfcTagLoader by taking UserPreferences from its provider and
 * passing them to TagModule.INSTANCE.provideLocalTagRepository. get() delegates to the static
 * proxy method, which rejects a null result. create wraps a provider without resolving it.
 */
package com.garratro.billet.commonlib.nfc.data.tags;

import app.data.UserPreferences;
import app.nfc.tag.NfcTagLoader;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast",
    "rawtypes"
})
public final class TagsSettingsFactory implements Factory<NfcTagLoader> {
  private final Provider<UserPreferences> settingsProvider;

  public TagsSettingsFactory(Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NfcTagLoader get() {
    // Preferences are resolved on every call; nothing is cached here.
    return proxyProvideNfcTagLoader(settingsProvider.get());
  }

  public static TagsSettingsFactory create(Provider<UserPreferences> settingsProvider) {
    return new TagsSettingsFactory(settingsProvider);
  }

  public static NfcTagLoader proxyProvideNfcTagLoader(UserPreferences settings) {
    return Preconditions.checkNotNullFromProvides(TagModule.INSTANCE.provideLocalTagRepository(settings));
  }
}
