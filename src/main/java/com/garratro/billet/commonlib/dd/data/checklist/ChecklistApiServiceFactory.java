package com.garratro.billet.commonlib.dd.data.checklist;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.h_2;
import dagger.internal.s_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@dagger.internal.e_2
@w_2
@x_2
public final class ChecklistApiServiceFactory implements h_2<ChecklistModule2.ChecklistApi> {
  private final P4.c_2<RetrofitBearer> retrofitBearerProvider;

  public ChecklistApiServiceFactory(P4.c_2<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public ChecklistModule2.ChecklistApi get() {
    // Nothing is cached: each call resolves the provider and asks the module again.
    return provideInstance(retrofitBearerProvider.get());
  }

  public static ChecklistApiServiceFactory create(
      P4.c_2<RetrofitBearer> retrofitBearerProvider) {
    return new ChecklistApiServiceFactory(retrofitBearerProvider);
  }

  public static ChecklistModule2.ChecklistApi provideInstance(RetrofitBearer retrofitBearer) {
    return s_2.f(ChecklistModule2.INSTANCE.provideChecklistApi(retrofitBearer));
  }
}
