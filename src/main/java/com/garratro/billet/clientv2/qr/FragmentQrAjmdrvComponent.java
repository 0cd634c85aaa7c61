package com.garratro.billet.clientv2.qr;

import dagger.hilt.e_2;

import app.hilt.c_2;

@e_2(c_2.class)
@p4.a_2(topLevelClass = FragmentQrAjmdrv.class)
@r4.e_2
public interface FragmentQrAjmdrvComponent {
    /**
     * Called by HiltQrAjmdrvFragment.injectIfNeeded, which runs it once per fragment.
     */
    void injectFragmentQrAjmdrv(FragmentQrAjmdrv fragment);
}
