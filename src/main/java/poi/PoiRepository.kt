package poi

import appeal.NetworkResult
import places.Poi

/** Points of interest of a city (PoiRepoRemoteImpl). Null only on cancellation. */
interface PoiRepository {
    suspend fun getPoiItems(cityIds: List<Long?>?, withBinaries: Boolean): NetworkResult<out List<Poi>>?
}
