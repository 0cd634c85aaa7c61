/*
 * Hilt entry point in the fragment component; HiltQrAjmdrvFragment casts its generated component
 * to this and calls its single method to inject QrCodeFragment.
 */
package com.garratro.billet.clientv2.qr;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = QrCodeFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentQrAjmdrvComponent {
    void injectFragmentQrAjmdrv(QrCodeFragment fragment);
}
