// Stand-in for the app's attribution start-up (AppsFlyerStarter), which talks to an outside
// attribution SDK that cannot be had here. It keeps the call AppMain makes and starts nothing:
// no attribution data is collected or sent.
package com.garratro.billet.clientv2

import android.app.Application

object AppsFlyerStarter {
    fun start(application: Application) {
    }
}
