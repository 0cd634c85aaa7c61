/*
 * A Dagger factory that yields the binary API by passing a RetrofitBearer to
 * BinaryModule.INSTANCE.provideBinaryApi. get reads the bearer provider on each call and defers to
 * the static provideInstance.
 */
package com.garratro.billet.commonlib.dd.data.binary;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BinaryApiServiceFactory implements dagger.internal.Factory<BinaryModule.BinaryApi> {
  private final javax.inject.Provider<RetrofitBearer> retrofitBearerProvider;

  public BinaryApiServiceFactory(javax.inject.Provider<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public BinaryModule.BinaryApi get() {
    // A new provider read happens per call, so sharing of the bearer depends on that provider's
    // scope.
    return provideInstance(retrofitBearerProvider.get());
  }

  public static BinaryApiServiceFactory create(
      javax.inject.Provider<RetrofitBearer> retrofitBearerProvider) {
    return new BinaryApiServiceFactory(retrofitBearerProvider);
  }

  public static BinaryModule.BinaryApi provideInstance(RetrofitBearer retrofitBearer) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(BinaryModule.INSTANCE.provideBinaryApi(retrofitBearer));
  }
}
