package com.garratro.billet.commonlib.dd.data.accounts;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.h_2;
import dagger.internal.s_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@dagger.internal.e_2
@w_2
@x_2
public final class AccountsApiServiceFactory implements h_2<AccountsModule.AccountsApi> {
  private final P4.c_2<RetrofitBearer> retrofitBearerProvider;

  public AccountsApiServiceFactory(P4.c_2<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public AccountsModule.AccountsApi get() {
    // Nothing is cached: each call resolves the provider and asks the module again.
    return provideInstance(retrofitBearerProvider.get());
  }

  public static AccountsApiServiceFactory create(
      P4.c_2<RetrofitBearer> retrofitBearerProvider) {
    return new AccountsApiServiceFactory(retrofitBearerProvider);
  }

  public static AccountsModule.AccountsApi provideInstance(RetrofitBearer retrofitBearer) {
    return s_2.f(AccountsModule.instance.provideAccountsApi(retrofitBearer));
  }
}
