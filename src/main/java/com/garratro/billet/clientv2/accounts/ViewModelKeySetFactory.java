/*
 * Supplies the Boolean that ViewModelModule.ViewModelFlagModule contributes to the
 * HiltViewModelMap.KeySet map, which is always true.
 */
package com.garratro.billet.clientv2.accounts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetFactory implements Factory<Boolean> {

    @Override
    public Boolean get() {
        return keySetEnabled();
    }

    public static ViewModelKeySetFactory create() {
        // Every call returns the same shared instance, since the factory holds no state.
        return com.garratro.billet.clientv2.accounts.ViewModelKeySetFactory.SingletonHolder.getInstance();
    }

    public static boolean keySetEnabled() {
        return ViewModelModule.ViewModelFlagModule.provideViewModelFlag();
    }

    /**
     * Holder class, so INSTANCE is created when getInstance first loads it, and the JVM's class
     * initialization makes that thread-safe.
     */
    private static final class SingletonHolder {
        private static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();

        static ViewModelKeySetFactory getInstance() {
            return com.garratro.billet.clientv2.accounts.ViewModelKeySetFactory.SingletonHolder.INSTANCE;
        }
    }
}
