/*
 * Yields a PaymentApi on each get. It fetches a RetrofitBearer from its provider and delegates to
 * PaymentModule.provideApi. Nothing is cached here, so every get returns a new proxy.
 */
package com.garratro.billet.commonlib.dd.data.payment;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PaymentApiFactory implements Factory<PaymentModule.PaymentApi> {
  private final Provider<RetrofitBearer> retrofitBearerProvider;

  public PaymentApiFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public PaymentModule.PaymentApi get() {
    return providePaymentApi(retrofitBearerProvider.get());
  }

  public static PaymentApiFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
    return new PaymentApiFactory(retrofitBearerProvider);
  }

  public static PaymentModule.PaymentApi providePaymentApi(RetrofitBearer retrofitBearer) {
    // Throws NullPointerException if provideApi returns null.
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.provideApi(retrofitBearer));
  }
}
