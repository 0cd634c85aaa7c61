package binary

import appeal.NetworkResult
import binary.BinaryData

/** Binaries (images, PDFs) from the server (BinaryRepoRemoteImpl). Null only on cancellation. */
interface BinaryRepository {
    suspend fun getBinaryItem(binaryId: Long): NetworkResult<BinaryData>?
}
