package com.garratro.billet.clientv2.qr;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

/**
 * Factory for the flag QrFlagModule supplies. get() returns the same constant on every call and
 * keeps no state.
 */
@e_2
@w_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@x_2
public final class ProvidedActivatedFlagFactory implements h_2<Boolean> {
    @Override
    public Boolean get() {
        return provideActivated();
    }

    /**
     * Returns one shared instance, created when InstanceHolder is first loaded.
     */
    public static ProvidedActivatedFlagFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static boolean provideActivated() {
        return QrViewModelModule.QrFlagModule.provideActivated();
    }
    private static final class InstanceHolder {
        private static final ProvidedActivatedFlagFactory instance = new ProvidedActivatedFlagFactory();

        static ProvidedActivatedFlagFactory getInstance() {
            return instance;
        }
    }
}
