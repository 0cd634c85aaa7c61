/*
 * Builds an AccountsViewModel from an AccountsRepository and AppSettings, each fetched from its
 * provider at the moment get is called.
 */
package com.garratro.billet.clientv2.accounts;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.data.AppSettings;
import accounts.AccountsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountsPresenterFactory implements Factory<AccountsViewModel> {
    /**
     * Supplies the AccountsRepository passed as the first constructor argument.
     */
    private final Provider<AccountsRepository> screenProvider;

    private final Provider<AppSettings> settingsProvider;

    @Override
    public AccountsViewModel get() {
        // Every call builds a new view model and queries both providers again; no instance is
        // cached here.
        return newInstance(screenProvider.get(),settingsProvider.get());
    }

    public AccountsPresenterFactory(Provider<AccountsRepository> screenProvider, Provider<AppSettings> settingsProvider) {
        this.screenProvider = screenProvider;
        this.settingsProvider = settingsProvider;
    }


    public static AccountsPresenterFactory create(Provider<AccountsRepository> screenProvider, Provider<AppSettings> settingsProvider) {
        return new AccountsPresenterFactory(screenProvider,settingsProvider);
    }

    /**
     * Static route for callers that already hold both arguments, skipping the providers.
     */
    public static AccountsViewModel newInstance(AccountsRepository screen,AppSettings config) {
        return new AccountsViewModel(screen,config);
    }
}
