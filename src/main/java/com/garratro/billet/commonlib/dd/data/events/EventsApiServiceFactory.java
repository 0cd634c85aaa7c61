/*
 * Supplies the events API service to Dagger. Each get() call takes a RetrofitBearer from its
 * provider and passes it to EventsModule's provideEventApiService through the static helper, so
 * every call makes a new module call.
 */
package com.garratro.billet.commonlib.dd.data.events;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventsApiServiceFactory implements Factory<EventsModule.EventApiService> {
  private final Provider<RetrofitBearer> retrofitBearerProvider;

  public EventsApiServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public EventsModule.EventApiService get() {
    return provideApiService(retrofitBearerProvider.get());
  }

  public static EventsApiServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
    return new EventsApiServiceFactory(retrofitBearerProvider);
  }

  /**
   * If the module returns null, Dagger's checkNotNullFromProvides throws NullPointerException, so
   * no consumer receives a null service.
   */
  public static EventsModule.EventApiService provideApiService(RetrofitBearer retrofitBearer) {
    return Preconditions.checkNotNullFromProvides(EventsModule.INSTANCE.provideEventApiService(retrofitBearer));
  }
}
