/*
 * Groups two Hilt modules for CaptchaViewModel; the private constructor keeps the outer class from
 * being created. The first module binds the view model into the ViewModel map, keyed by its class,
 * inside the ViewModel component. The second, in the activity-retained component, puts the same
 * class key into HiltViewModelMap's key set with the value true.
 */
package com.garratro.billet.commonlib.captcha;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = CaptchaViewModel.class)
public final class CaptchaModule {
    private CaptchaModule() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class CaptchaViewModelModule {
        private CaptchaViewModelModule() {
        }

        @IntoMap
        @LazyClassKey(CaptchaViewModel.class)
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(CaptchaViewModel viewModel);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class CaptchaFlagModule {
        private CaptchaFlagModule() {
        }

        @IntoMap
        @LazyClassKey(CaptchaViewModel.class)
        @Provides
        @HiltViewModelMap.KeySet
        public static boolean isFeatureEnabled() {
            // A constant true, which CaptchaEnabledProvider.isEnabled also reads through this same
            // method.
            return true;
        }
    }
}
