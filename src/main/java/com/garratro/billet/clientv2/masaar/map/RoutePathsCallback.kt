package com.garratro.billet.clientv2.masaar.map

import com.garratro.billet.clientv2.maps.path.PathItem

internal class RoutePathsCallback(private val fragment: FragmentMapMasaar) :
    (List<List<PathItem>>?) -> Unit {
    override fun invoke(paths: List<List<PathItem>>?) = onRoutePathsLoaded(paths)

    fun onRoutePathsLoaded(paths: List<List<PathItem>>?) {
        // Null means nothing to draw; an empty list still goes to renderPaths.
        if (paths != null)
            fragment.renderPaths(paths)
    }
}
