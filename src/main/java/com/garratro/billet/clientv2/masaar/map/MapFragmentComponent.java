/*
 * Declares the FragmentComponent entry point that BaseMapHiltFragment casts its component to, so
 * that a FragmentMapMasaar receives its injected fields when it first attaches to a host.
 */
package com.garratro.billet.clientv2.masaar.map;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = com.garratro.billet.clientv2.masaar.map.FragmentMapMasaar.class
)
@GeneratedEntryPoint
public interface MapFragmentComponent {
    void inject(com.garratro.billet.clientv2.masaar.map.FragmentMapMasaar injectedFields);
}
