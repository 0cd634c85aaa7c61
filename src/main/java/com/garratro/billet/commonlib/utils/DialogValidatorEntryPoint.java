/*
 * Fragment-component entry point that DialogValidatorBaseFragment casts its component to when it
 * injects a DialogValidator.
 */
package com.garratro.billet.commonlib.utils;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DialogValidator.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DialogValidatorEntryPoint {
    void inject(DialogValidator dialog);
}
