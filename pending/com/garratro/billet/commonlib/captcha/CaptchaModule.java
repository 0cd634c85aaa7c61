package com.garratro.billet.commonlib.captcha;

import multibindings.ClassKey;
import multibindings.IntoMap;

import androidx.lifecycle.ViewModel;

import di.Binds;
import di.Module;
import di.Provides;
import app.hilt.FragmentEntryPoint;
import app.hilt.SingletonEntryPoint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Holder for the two modules that register CaptchaViewModel with Hilt's ViewModel map; it has no
 * instances.
 */
@OriginatingElement(topLevelClass = CaptchaViewModel.class)
public final class CaptchaModule {
    private CaptchaModule() {
    }

    @Module
    @InstallIn(FragmentEntryPoint.class)
    public abstract static class CaptchaViewModelModule {
        private CaptchaViewModelModule() {
        }

        /**
         * Puts CaptchaViewModel into the ViewModel map under its class key.
         */
        @IntoMap
        @ClassKey(CaptchaViewModel.class)
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(CaptchaViewModel viewModel);
    }

    @Module
    @InstallIn(SingletonEntryPoint.class)
    public static final class CaptchaFlagModule {
        private CaptchaFlagModule() {
        }

        /**
         * Key-set entry that marks CaptchaViewModel as Hilt-provided; the value is always true.
         */
        @IntoMap
        @ClassKey(CaptchaViewModel.class)
        @Provides
        @HiltViewModelMap.KeySet
        public static boolean isFeatureEnabled() {
            return true;
        }
    }
}
