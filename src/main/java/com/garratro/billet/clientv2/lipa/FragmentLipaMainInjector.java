/*
 * Hilt entry point on the fragment component; HiltFragmentLipaMain casts its component to this
 * type and calls inject to fill a FragmentLipaMain.
 */
package com.garratro.billet.clientv2.lipa;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FragmentLipaMain.class)
@GeneratedEntryPoint
public interface FragmentLipaMainInjector {

    void inject(FragmentLipaMain fragment);

}
