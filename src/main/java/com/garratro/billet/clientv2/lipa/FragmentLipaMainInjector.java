package com.garratro.billet.clientv2.lipa;

import app.hilt.SingletonComponent;

import p4.OriginatingElement;

import r4.GeneratedEntryPoint;

/**
 * HiltFragmentLipaMain casts its component to this type, so the component must implement it.
 */
@dagger.hilt.InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = FragmentLipaMain.class)
@GeneratedEntryPoint
public interface FragmentLipaMainInjector {

    void inject(FragmentLipaMain fragment);

}
