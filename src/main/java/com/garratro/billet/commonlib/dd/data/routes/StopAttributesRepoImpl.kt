/*
 * Runs each DAO call on the IO dispatcher, converting entities to StopAttributes, and turns any
 * exception into a null result.
 */
package com.garratro.billet.commonlib.dd.data.routes

import com.garratro.billet.commonlib.dd.domain.routes.StopAttributes
import com.garratro.billet.commonlib.dd.domain.routes.StopAttributesDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopAttributesRepoImpl(
    private val dao: StopAttributeDao
) : StopAttributesDao {
    /**
     * Null signals a failed query, while no matching rows give an empty list.
     */
    override suspend fun getAttributesList(stopIds: List<Long>): List<StopAttributes>? {
        return withContext(Dispatchers.IO) {
            try {
                dao.findByStopIds(stopIds).map { it.toDomain() }
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun saveAttributes(attributes: StopAttributes): StopAttributes? {
        return withContext(Dispatchers.IO) {
            try {
                // The DAO insert takes a list, so the single entity is wrapped; on success the
                // given object is returned, not a reread row.
                dao.insert(listOf(StopAttributesEntity(attributes)))
                attributes
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun getAttributes(stopId: Long): StopAttributes? = withContext(Dispatchers.IO) {
        return@withContext try {
            // Null here covers both a stop with no row and a failed query.
            dao.findByStopId(stopId).firstOrNull()?.toDomain()
        } catch (e: Exception) {
            null
        }
    }
}
