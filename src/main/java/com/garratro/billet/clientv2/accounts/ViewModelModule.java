/*
 * Registers AccountsViewModel with Hilt's ViewModel support through two nested modules. One binds
 * the class into the HiltViewModelMap in ViewModelComponent; the other marks its key in the KeySet
 * map in ActivityRetainedComponent.
 */
package com.garratro.billet.clientv2.accounts;

import dagger.multibindings.IntoMap;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = AccountsViewModel.class
)
public final class ViewModelModule {

    @Module
    @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    abstract public static class ViewModelFactoryBindingModule {

        private ViewModelFactoryBindingModule() {
        }

        /**
         * LazyClassKey keys the entry by class name, so the map can be built without loading
         * AccountsViewModel.
         */
        @dagger.Binds
        @IntoMap
        @dagger.multibindings.LazyClassKey(AccountsViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModelFactory(AccountsViewModel vm);
    }

    @Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class ViewModelFlagModule {

        private ViewModelFlagModule() {
        }

        /**
         * The true value marks the key of AccountsViewModel as present in the key set.
         */
        @dagger.Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        @dagger.multibindings.LazyClassKey(AccountsViewModel.class)
        public static boolean provideViewModelFlag() {
            return true;
        }

    }

    private ViewModelModule() {
    }

}
