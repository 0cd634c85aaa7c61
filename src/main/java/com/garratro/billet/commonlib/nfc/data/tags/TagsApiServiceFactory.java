/*
 * Dagger factory that supplies a TagModule.TagApiService. It takes a RetrofitBearer from its
 * provider and passes it to TagModule.INSTANCE.provideTagApiService. get() goes through the static
 * proxy method, so every path to the module shares the same non-null check. create and the
 * constructor only store the provider; no bearer is requested until get() runs.
 */
package com.garratro.billet.commonlib.nfc.data.tags;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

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
public final class TagsApiServiceFactory implements Factory<TagModule.TagApiService> {
  private final Provider<RetrofitBearer> retrofitBearerProvider;

  public TagsApiServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public TagModule.TagApiService get() {
    // A bearer is requested on every call; whether the same service instance is returned depends
    // on the module and provider bindings, not on this class.
    return proxyProvideTagApiService(retrofitBearerProvider.get());
  }

  public static TagsApiServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
    return new TagsApiServiceFactory(retrofitBearerProvider);
  }

  public static TagModule.TagApiService proxyProvideTagApiService(
      RetrofitBearer retrofitBearer) {
    return Preconditions.checkNotNullFromProvides(TagModule.INSTANCE.provideTagApiService(retrofitBearer));
  }
}
