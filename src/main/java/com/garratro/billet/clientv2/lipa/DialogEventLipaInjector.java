/*
 * Hilt entry point on the fragment component; HiltDialogEventLipa casts its component to this type
 * and calls inject to fill a DialogEventLipa.
 */
package com.garratro.billet.clientv2.lipa;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DialogEventLipa.class)
@GeneratedEntryPoint
public interface DialogEventLipaInjector {

    void inject(DialogEventLipa dialog);

}
