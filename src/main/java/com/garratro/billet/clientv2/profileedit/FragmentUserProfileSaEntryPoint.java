/*
 * Declares the contract on the Hilt FragmentComponent that is used to inject the dependency fields
 * of a ProfileEditFragment instance.
 */
package com.garratro.billet.clientv2.profileedit;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ProfileEditFragment.class)
@GeneratedEntryPoint
public interface FragmentUserProfileSaEntryPoint {
    /**
     * Component contract through which ProfileEditFragment receives its dependency fields.
     */
    void inject(ProfileEditFragment fragmentUserProfileSa);
}
