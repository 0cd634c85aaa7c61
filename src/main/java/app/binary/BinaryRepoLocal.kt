package app.binary

import binary.BinaryData

/** Binaries cached in Room (BinaryRepoLocalImpl). */
interface BinaryRepoLocal {
    suspend fun clear()

    suspend fun store(binary: BinaryData)

    suspend fun read(binaryId: Long): List<BinaryData>?
}
