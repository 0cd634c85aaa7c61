/*
 * Supplies a Boolean to Dagger by calling SettingsFlagModule.provideEnabled each time get is
 * asked, so this class caches no flag value. Callers reach it through create, which always hands
 * back the one shared instance.
 */
package com.garratro.billet.commonlib.masaar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class BooleanFlagFactory implements Factory<Boolean> {

    public static BooleanFlagFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean isEnabled() {
        return SettingsViewModelModule.SettingsFlagModule.provideEnabled();
    }

    @Override
    public Boolean get() {
        return isEnabled();
    }

    /**
     * The holder class is initialised only on the first getInstance call, so the instance is built
     * lazily, and JVM class initialisation makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final BooleanFlagFactory INSTANCE = new BooleanFlagFactory();

        static BooleanFlagFactory getInstance() {
            return INSTANCE;
        }
    }
}
