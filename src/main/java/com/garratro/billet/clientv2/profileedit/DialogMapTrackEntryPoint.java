/*
 * Declares the contract on the Hilt FragmentComponent whose inject method fills a DialogMapTrack
 * instance's dependency fields.
 */
package com.garratro.billet.clientv2.profileedit;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DialogMapTrack.class)
@GeneratedEntryPoint
public interface DialogMapTrackEntryPoint {
    void inject(DialogMapTrack dialogMapTrack);
}
