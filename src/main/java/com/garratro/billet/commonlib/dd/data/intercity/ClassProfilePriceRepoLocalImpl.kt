/*
 * Stores class and profile prices in the local database through the DAO, running each call on the
 * IO dispatcher. Reads turn stored entities into domain prices with toClassPrice, and a store
 * clears the table before inserting, so afterwards the table holds only the list just passed.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import app.db.entity.ClassProfilePriceEntity
import com.garratro.billet.commonlib.dd.data.db.ClassProfilePriceDao
import com.garratro.billet.commonlib.trip.domain.intercity.ClassProfilePrice
import com.garratro.billet.commonlib.trip.domain.intercity.RouteRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClassProfilePriceRepoLocalImpl(private val dao: ClassProfilePriceDao) : RouteRepository {
    override suspend fun getByClassAndProfile(routeID: String, classID: String): List<ClassProfilePrice>? {
        return withContext(Dispatchers.IO) {
           try {
               val customers = dao.findByClassAndProfile(routeID, classID)
               customers.map { it.toClassPrice() }
           } catch (e: CancellationException) {
               // A cancelled read yields null, which callers can tell apart from the empty list
               // returned when nothing matches.
               null
           }
        }
    }

    override suspend fun store(routes: List<ClassProfilePrice>) {
        withContext(Dispatchers.IO) {
            try {
                dao.clear()
                dao.insert(routes.map { ClassProfilePriceEntity(it) })
            } catch (e: CancellationException) {

            }
        }
    }
}
