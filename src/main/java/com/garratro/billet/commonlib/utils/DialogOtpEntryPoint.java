/*
 * Hilt entry point on the fragment component. DialogOtpBaseFragment casts its component to this
 * type to inject a DialogOtpTransport.
 */
package com.garratro.billet.commonlib.utils;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DialogOtpTransport.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DialogOtpEntryPoint {
    void inject(DialogOtpTransport dialog);
}
