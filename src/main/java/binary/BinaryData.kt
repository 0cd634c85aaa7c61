package binary

/** A binary from /api/v2/binaries/{id}/download (images, PDFs), cached in Room as BinaryEntity. */
class BinaryData(
    val binaryId: Long,
    val bytes: ByteArray
)
