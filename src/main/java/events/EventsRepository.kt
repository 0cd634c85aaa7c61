package events

import androidx.core.util.Predicate
import appeal.NetworkResult
import com.garratro.billet.commonlib.data.dto.EventEntry
import app.storage.EventRepository

/** Events and debts of the user's accounts and cards (EventRepoRemoteImpl). Null only on cancellation. */
interface EventsRepository {
    suspend fun getEvents(status: String?, actions: List<String>?, idtagIds: List<Long>?, pageSize: Int, predicate: Predicate<EventEntry>?): NetworkResult<List<EventEntry>>?

    /**
     * Events of the last [days] days that the local store does not hold yet: they are stored and
     * returned.
     */
    suspend fun syncEvents(days: Int): NetworkResult<List<EventEntry>>? {
        val since = System.currentTimeMillis() - days * 86_400_000L
        val result = getEvents(null, null, null, 1000) { it.sortDate != null && it.sortDate.time >= since } ?: return null
        if (result !is NetworkResult.SuccessResult) return result
        val fresh = result.payload.filter { EventRepository.findById(it.id) == null }
        EventRepository.saveAll(fresh)
        return NetworkResult.SuccessResult(fresh)
    }

    /** Debts: the open authorizations on any of the user's cards, at most [limit]. */
    suspend fun fetchDebts(limit: Int): NetworkResult<List<EventEntry>>? =
        getEvents(EventEntry.EventStatus.OPEN.apiCode, listOf(EventEntry.EventAction.AUTHORIZATION.apiCode), null, limit, null)
}
