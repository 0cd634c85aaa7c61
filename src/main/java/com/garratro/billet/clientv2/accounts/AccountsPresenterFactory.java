package com.garratro.billet.clientv2.accounts;

import P4.c_2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.data.AppSettings;
import repo.AccountsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountsPresenterFactory implements Factory<AccountsViewModel> {
    private final c_2<AccountsRepository> screenProvider;

    private final c_2<AppSettings> settingsProvider;

    @Override
    public AccountsViewModel get() {
        // Arguments follow the constructor order: repository first, then settings.
        return newInstance(screenProvider.get(),settingsProvider.get());
    }

    public AccountsPresenterFactory(c_2<AccountsRepository> screenProvider, c_2<AppSettings> settingsProvider) {
        this.screenProvider = screenProvider;
        this.settingsProvider = settingsProvider;
    }


    public static AccountsPresenterFactory create(c_2<AccountsRepository> screenProvider, c_2<AppSettings> settingsProvider) {
        return new AccountsPresenterFactory(screenProvider,settingsProvider);
    }

    public static AccountsViewModel newInstance(AccountsRepository screen,AppSettings config) {
        return new AccountsViewModel(screen,config);
    }
}
