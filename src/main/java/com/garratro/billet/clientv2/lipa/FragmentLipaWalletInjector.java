package com.garratro.billet.clientv2.lipa;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * HiltFragmentLipaWallet casts its component to this type, so the component must implement it.
 */
@dagger.hilt.InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = FragmentLipaWallet.class)
@GeneratedEntryPoint
public interface FragmentLipaWalletInjector {

    void inject(FragmentLipaWallet fragment);

}
