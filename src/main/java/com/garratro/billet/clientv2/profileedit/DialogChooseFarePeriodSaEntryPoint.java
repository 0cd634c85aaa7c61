/*
 * Declares the contract on the Hilt FragmentComponent that lets DialogChooseFarePeriodSaHiltBase
 * cast its component to this type and inject a ChooseFarePeriodDialog's fields.
 */
package com.garratro.billet.clientv2.profileedit;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ChooseFarePeriodDialog.class)
@GeneratedEntryPoint
public interface DialogChooseFarePeriodSaEntryPoint {
    void inject(ChooseFarePeriodDialog dialogChooseFarePeriodSa);
}
