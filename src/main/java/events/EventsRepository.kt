package events

import androidx.core.util.Predicate
import appeal.NetworkResult
import com.garratro.billet.commonlib.data.dto.EventEntry

/** Events and debts of the user's accounts and cards (EventRepoRemoteImpl). Null only on cancellation. */
interface EventsRepository {
    suspend fun getEvents(status: String?, actions: List<String>?, idtagIds: List<Long>?, pageSize: Int, predicate: Predicate<EventEntry>?): NetworkResult<List<EventEntry>>?
}
