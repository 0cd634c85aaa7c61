/*
 * Keeps subscription stubs in local storage through a DAO, switching each call to the IO
 * dispatcher and converting between SubscriptionStub and SubscriptionStubEntity. A
 * CancellationException thrown inside any call is caught and dropped rather than rethrown.
 */
package com.garratro.billet.commonlib.dd.data.fares

import com.garratro.billet.commonlib.data.dto.SubscriptionStub
import com.garratro.billet.commonlib.dd.domain.fares.SubscriptionRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FareRepoLocalImpl(
    private val dao: SubscriptionStubDao
) : SubscriptionRepository {

    override suspend fun replaceSubscriptionStubs(subscriptions: List<SubscriptionStub>) {
        withContext(Dispatchers.IO) {
            try {
                // Clearing runs before inserting so the old stubs give way to the given list; an
                // empty list only clears.
                dao.clear()
                dao.insert(subscriptions.map { SubscriptionStubEntity.fromStub(it) })
            } catch (ignore: CancellationException) {
            }
        }
    }

    override suspend fun storeSubscriptionStub(subscription: SubscriptionStub) {
        withContext(Dispatchers.IO) {
            try {
                dao.insert(listOf(SubscriptionStubEntity.fromStub(subscription)))
            } catch (ignore: CancellationException) {
            }
        }
    }

    /**
     * Null means a CancellationException was caught; an empty table yields an empty list instead.
     */
    override suspend fun getSubscriptionStubs(): List<SubscriptionStub>? = withContext(Dispatchers.IO) {
        try {
            dao.getAll().map { it.toSubscriptionStub() }
        } catch (ignore: CancellationException) {
            null
        }
    }


}
