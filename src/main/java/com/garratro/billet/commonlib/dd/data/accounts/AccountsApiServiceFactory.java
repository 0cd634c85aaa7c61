/*
 * A Dagger factory that yields the accounts API by passing a RetrofitBearer to
 * AccountsModule.INSTANCE.provideAccountsApi. get pulls a bearer from its provider on every call
 * and hands it to the static provideInstance, which wiring code can also call directly.
 */
package com.garratro.billet.commonlib.dd.data.accounts;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountsApiServiceFactory implements Factory<AccountsModule.AccountsApi> {
  private final javax.inject.Provider<RetrofitBearer> retrofitBearerProvider;

  public AccountsApiServiceFactory(javax.inject.Provider<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public AccountsModule.AccountsApi get() {
    // The provider is asked again on each call, so any reuse of the bearer depends on that
    // provider's scope, not on this class.
    return provideInstance(retrofitBearerProvider.get());
  }

  public static AccountsApiServiceFactory create(
      javax.inject.Provider<RetrofitBearer> retrofitBearerProvider) {
    return new AccountsApiServiceFactory(retrofitBearerProvider);
  }

  public static AccountsModule.AccountsApi provideInstance(RetrofitBearer retrofitBearer) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so null is
    // never injected.
    return Preconditions.checkNotNullFromProvides(AccountsModule.INSTANCE.provideAccountsApi(retrofitBearer));
  }
}
