/*
 * Supplies a PaymentRepo on each get. It pulls one value from each of its four providers and
 * passes them to PaymentModule.providePaymentRepo. The providers are stored at construction. The
 * static create builds the factory, and providePaymentRepository calls the module directly with
 * ready values.
 */
package com.garratro.billet.commonlib.dd.data.payment;

import app.data.AppSettings;
import app.data.SearchHistory;
import appeal.ConnectivityChecker;
import repository.PaymentRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PaymentRepositoryFactory implements Factory<PaymentRepo> {
  /**
   * Providers rather than instances, so dependencies are resolved on each get; whether a resolved
   * value is a new object depends on that binding's scope.
   */
  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<PaymentModule.PaymentApi> apiServiceProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  public PaymentRepositoryFactory(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<PaymentModule.PaymentApi> apiServiceProvider, Provider<SearchHistory> credsRepoProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public PaymentRepo get() {
    // Values are read in the module function's parameter order: connectivity, config, apiService,
    // credsRepo.
    return providePaymentRepository(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get());
  }

  public static PaymentRepositoryFactory create(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<PaymentModule.PaymentApi> apiServiceProvider, Provider<SearchHistory> credsRepoProvider) {
    return new PaymentRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider);
  }

  public static PaymentRepo providePaymentRepository(ConnectivityChecker connectivity, AppSettings config, PaymentModule.PaymentApi apiService, SearchHistory credsRepo) {
    // Throws NullPointerException if providePaymentRepo returns null.
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providePaymentRepo(connectivity, config, apiService, credsRepo));
  }
}
