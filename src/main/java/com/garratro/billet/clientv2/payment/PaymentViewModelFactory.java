/*
 * Builds ViewmodelDialogPay objects for Dagger from four providers. get() takes one value from
 * each provider in constructor order and hands them to the static newInstance, which calls the
 * constructor. Each get() therefore yields a new view model and queries every provider again.
 * create and the constructor only store the providers.
 */
package com.garratro.billet.clientv2.payment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

import app.data.AppSettings;

import repository.PaymentRepo;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import app.nfc.tag.NfcTagLoader;

@DaggerGenerated
@dagger.internal.QualifierMetadata
@ScopeMetadata
public final class PaymentViewModelFactory implements dagger.internal.Factory<ViewmodelDialogPay> {
	/**
	 * The field names do not match their types. Wiring follows position, so AppSettings,
	 * PaymentRepo, PurchasedSubscriptionRepository and NfcTagLoader reach the view model
	 * constructor in that order.
	 */
	private final Provider<AppSettings> repositoryProvider;

	private final Provider<PaymentRepo> analyticsProvider;

	private final Provider<PurchasedSubscriptionRepository> faresUseCaseProvider;

	private final Provider<NfcTagLoader> settingsProvider;

	public PaymentViewModelFactory(Provider<AppSettings> repositoryProvider,
																 Provider<PaymentRepo> analyticsProvider,
																 Provider<PurchasedSubscriptionRepository> faresUseCaseProvider,
																 Provider<NfcTagLoader> settingsProvider) {
		this.repositoryProvider = repositoryProvider;
		this.analyticsProvider = analyticsProvider;
		this.faresUseCaseProvider = faresUseCaseProvider;
		this.settingsProvider = settingsProvider;
	}

	public static PaymentViewModelFactory create(Provider<AppSettings> repositoryProvider,
																							 Provider<PaymentRepo> analyticsProvider,
																							 Provider<PurchasedSubscriptionRepository> faresUseCaseProvider,
																							 Provider<NfcTagLoader> settingsProvider){
		return new PaymentViewModelFactory(repositoryProvider, analyticsProvider, faresUseCaseProvider, settingsProvider);
	}

	/**
	 * Static, so code that already holds the instances can build the view model without any
	 * providers.
	 */
	public static ViewmodelDialogPay newInstance(AppSettings repository,
																							 PaymentRepo analytics,
																							 PurchasedSubscriptionRepository faresUseCase,
																							 NfcTagLoader settings) {
		return new ViewmodelDialogPay(repository, analytics, faresUseCase, settings);
	}

	@Override
	public ViewmodelDialogPay get() {
		return newInstance(repositoryProvider.get(),
				analyticsProvider.get(),
				faresUseCaseProvider.get(),
				settingsProvider.get());
	}
}
