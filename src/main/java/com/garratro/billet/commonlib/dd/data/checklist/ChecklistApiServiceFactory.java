/*
 * A Dagger factory that yields the checklist API by passing a RetrofitBearer to
 * ChecklistModule.INSTANCE.provideChecklistApi. get reads the bearer provider on each call and
 * defers to the static provideInstance.
 */
package com.garratro.billet.commonlib.dd.data.checklist;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChecklistApiServiceFactory implements Factory<ChecklistModule.ChecklistApi> {
  private final javax.inject.Provider<RetrofitBearer> retrofitBearerProvider;

  public ChecklistApiServiceFactory(javax.inject.Provider<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public ChecklistModule.ChecklistApi get() {
    // The provider is asked on every call, so whether the same bearer is reused depends on its
    // scope.
    return provideInstance(retrofitBearerProvider.get());
  }

  public static ChecklistApiServiceFactory create(
      javax.inject.Provider<RetrofitBearer> retrofitBearerProvider) {
    return new ChecklistApiServiceFactory(retrofitBearerProvider);
  }

  public static ChecklistModule.ChecklistApi provideInstance(RetrofitBearer retrofitBearer) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ChecklistModule.INSTANCE.provideChecklistApi(retrofitBearer));
  }
}
