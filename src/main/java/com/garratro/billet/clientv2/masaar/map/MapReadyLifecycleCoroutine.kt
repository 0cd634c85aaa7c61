package com.garratro.billet.clientv2.masaar.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun FragmentMapMasaar.mapReadyLifecycleCoroutine() {
    // Suspends until destroyed; the block reruns each time the lifecycle reaches STARTED.
    this@mapReadyLifecycleCoroutine.repeatOnLifecycle(Lifecycle.State.STARTED) {
        mapStateObserverCoroutine()
    }
}
