package com.garratro.billet.clientv2.payment;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.x_2;

import app.data.AppSettings;

import repo.PaymentRepo;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import app.nfc.tag.NfcTagLoader;

/**
 * Each provider's type, not its field name, decides which ViewmodelDialogPay parameter it feeds.
 * The four types are distinct, so passing them in the wrong order fails to compile.
 */
@e_2
@dagger.internal.w_2
@x_2
public final class PaymentViewModelFactory implements dagger.internal.h_2<ViewmodelDialogPay> {
	private final c_2<AppSettings> repositoryProvider;

	private final c_2<PaymentRepo> analyticsProvider;

	private final c_2<PurchasedSubscriptionRepository> faresUseCaseProvider;

	private final c_2<NfcTagLoader> settingsProvider;

	public PaymentViewModelFactory(c_2<AppSettings> repositoryProvider,
																 c_2<PaymentRepo> analyticsProvider,
																 c_2<PurchasedSubscriptionRepository> faresUseCaseProvider,
																 c_2<NfcTagLoader> settingsProvider) {
		this.repositoryProvider = repositoryProvider;
		this.analyticsProvider = analyticsProvider;
		this.faresUseCaseProvider = faresUseCaseProvider;
		this.settingsProvider = settingsProvider;
	}

	public static PaymentViewModelFactory create(c_2<AppSettings> repositoryProvider,
																							 c_2<PaymentRepo> analyticsProvider,
																							 c_2<PurchasedSubscriptionRepository> faresUseCaseProvider,
																							 c_2<NfcTagLoader> settingsProvider){
		return new PaymentViewModelFactory(repositoryProvider, analyticsProvider, faresUseCaseProvider, settingsProvider);
	}

	/**
	 * Static so callers that already hold the values can build the view model without providers.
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
