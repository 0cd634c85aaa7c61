package com.garratro.billet.clientv2.accounts;

import E4.d_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.annotation2.h_2;

@p4.a_2(
    topLevelClass = AccountsViewModel.class
)
public final class ViewModelModule {

    @h_2
    @InstallIn(h4.f_2.class)
    abstract public static class ViewModelFactoryBindingModule {

        private ViewModelFactoryBindingModule() {
        }

        @f4.a_2
        @d_2
        @E4.f_2(AccountsViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModelFactory(AccountsViewModel vm);
    }

    @h_2
    @InstallIn(h4.b_2.class)
    public static final class ViewModelFlagModule {

        private ViewModelFlagModule() {
        }

        @f4.i_2
        @d_2
        @HiltViewModelMap.KeySet
        @E4.f_2(AccountsViewModel.class)
        public static boolean provideViewModelFlag() {
            return true;
        }

    }

    private ViewModelModule() {
    }

}
