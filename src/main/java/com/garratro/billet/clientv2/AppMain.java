/*
 * Hilt application class whose onCreate runs super.onCreate first, then starts AppsFlyerStarter
 * with this application.
 */
package com.garratro.billet.clientv2;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public final class AppMain extends HiltAppMainBase {


    @Override
    public void onCreate() {
        super.onCreate();
        AppsFlyerStarter.INSTANCE.start(this);
    }
}
