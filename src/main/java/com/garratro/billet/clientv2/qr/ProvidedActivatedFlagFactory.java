/*
 * Dagger factory that supplies the Boolean entry QrFlagModule contributes to the Hilt view-model
 * key set. One shared instance is held in a nested class, and every get returns the same value
 * from the module.
 */
package com.garratro.billet.clientv2.qr;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ProvidedActivatedFlagFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provideActivated();
    }

    public static ProvidedActivatedFlagFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static boolean provideActivated() {
        // Delegates to the module's provider, which returns true, so get boxes that constant each
        // time.
        return QrViewModelModule.QrFlagModule.provideActivated();
    }
    /**
     * The holder is initialised by the JVM on the first getInstance call, so the singleton is
     * created lazily without explicit locking.
     */
    private static final class InstanceHolder {
        private static final ProvidedActivatedFlagFactory instance = new ProvidedActivatedFlagFactory();

        static ProvidedActivatedFlagFactory getInstance() {
            return instance;
        }
    }
}
