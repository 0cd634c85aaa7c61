package com.garratro.billet.clientv2.masaar.map

import androidx.lifecycle.withStarted

internal suspend fun FragmentMapMasaar.mapReadyLifecycleCoroutine() {
    // Suspends until STARTED, then registers the observers once; they follow the view's lifecycle,
    // so a stop and start does not register them again.
    this@mapReadyLifecycleCoroutine.withStarted {
        mapStateObserverCoroutine()
    }
}
