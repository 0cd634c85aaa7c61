/*
 * Dagger factory that supplies an NfcTagStore by resolving four providers and passing their values
 * to TagModule.INSTANCE.provideRemoteTagRepository. The providers are the connectivity checker,
 * app settings, the tag API service and search history. get() resolves all four in that order on
 * every call and delegates to the static proxy method. The proxy method calls the module and
 * rejects a null result. The tag API service is usually supplied through TagsApiServiceFactory in
 * the same package.
 */
package com.garratro.billet.commonlib.nfc.data.tags;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.nfc.tag.NfcTagStore;
import appeal.ConnectivityChecker;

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
public final class TagsRepositoryFactory implements Factory<NfcTagStore> {
  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<TagModule.TagApiService> apiServiceProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  public TagsRepositoryFactory(Provider<ConnectivityChecker> connectivityProvider,
      Provider<AppSettings> configProvider,
      Provider<TagModule.TagApiService> apiServiceProvider,
      Provider<SearchHistory> credsRepoProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public NfcTagStore get() {
    // All four providers are queried afresh on each call, so each store is built from the
    // instances current at that moment.
    return proxyProvideRemoteTagRepository(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get());
  }

  public static TagsRepositoryFactory create(
      Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider,
      Provider<TagModule.TagApiService> apiServiceProvider,
      Provider<SearchHistory> credsRepoProvider) {
    return new TagsRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider);
  }

  // Parameter order must match the module method; ConnectivityChecker, AppSettings, TagApiService
  // and SearchHistory are distinct types, so a mismatch would fail to compile rather than
  // mis-wire.
  public static NfcTagStore proxyProvideRemoteTagRepository(
      ConnectivityChecker connectivity, AppSettings config, TagModule.TagApiService apiService,
      SearchHistory credsRepo) {
    return Preconditions.checkNotNullFromProvides(TagModule.INSTANCE.provideRemoteTagRepository(connectivity, config, apiService, credsRepo));
  }
}
