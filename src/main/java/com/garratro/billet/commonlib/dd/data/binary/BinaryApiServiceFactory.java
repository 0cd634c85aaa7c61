package com.garratro.billet.commonlib.dd.data.binary;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.s_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@dagger.internal.e_2
@w_2
@x_2
public final class BinaryApiServiceFactory implements dagger.internal.h_2<BinaryModule.BinaryApi> {
  private final P4.c_2<RetrofitBearer> retrofitBearerProvider;

  public BinaryApiServiceFactory(P4.c_2<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public BinaryModule.BinaryApi get() {
    // Nothing is cached: each call resolves the provider and asks the module again.
    return provideInstance(retrofitBearerProvider.get());
  }

  public static BinaryApiServiceFactory create(
      P4.c_2<RetrofitBearer> retrofitBearerProvider) {
    return new BinaryApiServiceFactory(retrofitBearerProvider);
  }

  public static BinaryModule.BinaryApi provideInstance(RetrofitBearer retrofitBearer) {
    return s_2.f(BinaryModule.INSTANCE.provideBinaryApi(retrofitBearer));
  }
}
