/*
 * Supplies a QrKeysRepository to Dagger by handing a bearer, a connectivity checker, AppSettings
 * and SearchHistory to QrDataModule.provideQrSource. The factory holds only the four providers.
 * Nothing is resolved until get() is called, which pulls one value from each and forwards them to
 * the static provideService. create builds the factory from the providers, and provideService lets
 * a caller reach the module directly with values it already has.
 */
package com.garratro.billet.commonlib.dd.data.qr;

import app.data.AppSettings;
import app.data.SearchHistory;
import appeal.ConnectivityChecker;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;
import qrkeys.QrKeysRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QrServiceFactory implements Factory<QrKeysRepository> {
  private final Provider<RetrofitBearer> retrofitBearerProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  public QrServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public QrKeysRepository get() {
    // All four providers are queried on every call, not at construction. Repeated calls reach the
    // module again, and any reuse of instances depends on the providers passed in.
    return provideService(retrofitBearerProvider.get(), connectivityProvider.get(), configProvider.get(), credsRepoProvider.get());
  }

  public static QrServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider) {
    return new QrServiceFactory(retrofitBearerProvider, connectivityProvider, configProvider, credsRepoProvider);
  }

  public static QrKeysRepository provideService(RetrofitBearer retrofitBearer, ConnectivityChecker connectivity, AppSettings config, SearchHistory credsRepo) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so get()
    // never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(QrDataModule.INSTANCE.provideQrSource(retrofitBearer, connectivity, config, credsRepo));
  }
}
