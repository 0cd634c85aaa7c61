/*
 * Boolean factory reporting whether captcha is enabled by delegating to
 * CaptchaModule.CaptchaFlagModule.isFeatureEnabled, which returns true. create always returns the
 * one shared instance.
 */
package com.garratro.billet.commonlib.captcha;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class CaptchaEnabledProvider implements Factory<Boolean> {
    public static CaptchaEnabledProvider create() {
        return InstanceHolder.getInstance();
    }

    public static boolean isEnabled() {
        return CaptchaModule.CaptchaFlagModule.isFeatureEnabled();
    }

    @Override
    public Boolean get() {
        return isEnabled();
    }

    /**
     * The holder class delays building the shared instance until create first touches it, and
     * class initialization makes that thread safe.
     */
    private static final class InstanceHolder {
        private static final CaptchaEnabledProvider INSTANCE = new CaptchaEnabledProvider();

        static CaptchaEnabledProvider getInstance() {
            return INSTANCE;
        }
    }
}
