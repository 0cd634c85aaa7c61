/*
 * Room-backed cache for downloaded binaries that runs every call on the IO dispatcher. Store
 * replaces the table contents with a single row, and read maps rows back to BinaryData. Each
 * method catches cancellation instead of passing it on.
 */
package com.garratro.billet.commonlib.dd.data.binary

import binary.BinaryData
import app.binary.BinaryRepoLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class BinaryRepoLocalImpl(
    private val dao: BinaryDao
) : BinaryRepoLocal {
    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            try {
                dao.clear()
            } catch (ignored: CancellationException) {
            }
        }
    }

    override suspend fun store(binary: BinaryData) {
        withContext(Dispatchers.IO) {
            try {
                // Only the most recently stored binary is kept
                dao.clear()
                dao.insert(
                    listOf(
                        BinaryEntity(
                            binaryId = binary.binaryId,
                            data = binary.bytes
                        )
                    )
                )
            } catch (ignored: CancellationException) {
            }
        }
    }

    /**
     * Returns null only when cancelled. An id with no row gives an empty list, which the remote
     * repository treats as a cache miss.
     */
    override suspend fun read(binaryId: Long): List<BinaryData>? {
        return withContext(Dispatchers.IO) {
            try {
                dao.getById(binaryId).map { it.toBinaryItem() }
            } catch (ignored: CancellationException) {
                null
            }
        }
    }
}
